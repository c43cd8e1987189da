package app.ebook.offline;

import com.quadevo.voxa.shared.utils.offline.DownloadState;

import kotlin.coroutines.Continuation;

/**
 * Receives download progress and state changes, keyed by content item id.
 */
public interface DownloadListener {
    Object onDownloadStateChangedSuspend(String contentItemId, DownloadState downloadState, Continuation continuation);

    void onDownloadProgress(String contentItemId, float progress);

    void onDownloadStateChanged(String contentItemId, DownloadState downloadState);
}
