package app.ebook.offline;

import com.quadevo.voxa.shared.utils.offline.Scope;

/**
 * Told the result of a storage check for a scope: onStorageCheck when there is enough space,
 * onStorageResult when there is not, with whether the user asked for the download.
 */
public interface DownloadStorageListener {
    void onStorageCheck(Scope scope);

    void onStorageResult(Scope scope, boolean userInitiated);
}
