package app.download

import androidx.media3.exoplayer.offline.Download
import kotlinx.coroutines.CoroutineScope

/**
 * What the tracker runs on its own scope for each change that media3's DownloadManager reports
 * (DownloadManagerListener.onDownloadChanged): the download is registered under its URI, the
 * listeners hear that its content item changed, and a completed item gets its notification.
 */
class DownloadStartCoroutine(
    private val download: Download,
    private val tracker: ExoDownloadTracker,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        tracker.registerDownload(download)
        // A removal that ended meanwhile (the index no longer holds the download, so onDownloadRemoved
        // may have run before the line above) leaves no stale entry under the URI.
        if (tracker.downloadIndex.getDownload(download.request.id) == null) tracker.downloadsByUri.remove(download.request.uri, download)
        // An item not stored yet (registerDownload found none) has no listeners to update.
        tracker.getContentItem(download.request.data.toString(Charsets.UTF_8))
            ?.let { tracker.postOperation(it) }
        tracker.handleDownloadCompleted(download)
    }
}
