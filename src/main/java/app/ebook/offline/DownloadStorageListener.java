package app.ebook.offline;

import com.quadevo.voxa.shared.utils.offline.Scope;

/**
 * Notified when a storage check starts for a scope and when it finishes with its result.
 */
public interface DownloadStorageListener {
    void onStorageCheck(Scope scope);

    void onStorageResult(Scope scope, boolean result);
}
