package app.ebook.offline;

import com.quadevo.voxa.shared.utils.offline.DownloadStorageRequirementsChecker$Scope;

/**
 * Notified when a storage check starts for a scope and when it finishes with its result.
 */
public interface DownloadStorageListener {
    void onStorageCheck(DownloadStorageRequirementsChecker$Scope scope);

    void onStorageResult(DownloadStorageRequirementsChecker$Scope scope, boolean result);
}
