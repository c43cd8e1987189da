/*
 * Removes an item's downloaded streams and then its offline metadata. For each stream URL that the
 * tracker knows, it sends a REMOVE_DOWNLOAD intent to ExoDownloadService, keyed by that download's
 * request id. After that, it clears local offline content through the use case. Any exception in
 * these steps goes to onError instead of propagating.
 */
package app.download

import android.content.Intent
import androidx.media3.common.util.Util
import app.locale3.BugsnagReporter
import logging.DebugLog
import com.quadevo.voxa.core.player.offline.ExoDownloadService
import com.quadevo.voxa.data.models.ContentItem

internal class DownloadRemovalTask(
    private val downloadManager: OfflineDownloadManager,
    private val item: ContentItem,
    private val onError: (Exception) -> Unit,
) {
    suspend operator fun invoke() {
        val context = downloadManager.appContext

        try {
            BugsnagReporter.sendBreadcrumb(
                "exoplayer_download_removal_started",
                item,
                emptyMap<Any, Any>(),
            )

            // A null list of URLs throws here. The exception is caught below, and the metadata is
            // then left in place.
            val streamUrls = requireNotNull(item.ownStreamUrls)
            val downloadTracker = downloadManager.downloadTracker
            // If no URL has a tracked download, no intents are sent, but the local metadata is
            // still cleared.
            val anyDownload = streamUrls.any { url ->
                downloadTracker.getDownload(url) != null
            }

            if (anyDownload) {
                for (url in streamUrls) {
                    val download = downloadTracker.getDownload(url) ?: continue
                    val downloadId = download.request.id
                    DebugLog.log(
                        "Removing download from exoplayer. URL: $url, downloadId: $downloadId",
                    )
                    // The service matches the download by content_id. The URL is used only for the
                    // lookup and for the log line.
                    val removeIntent = Intent(
                        context,
                        ExoDownloadService::class.java,
                    )
                        .setAction("androidx.media3.exoplayer.downloadService.action.REMOVE_DOWNLOAD")
                        .putExtra("foreground", true)
                        .putExtra("content_id", downloadId)

                    // From API 26 on, a service that will run in the foreground has to be started
                    // with startForegroundService.
                    if (Util.SDK_INT >= 26) {
                        context.startForegroundService(removeIntent)
                    } else {
                        context.startService(removeIntent)
                    }
                }
            }

            downloadManager.removeLocalMetadataUseCase.clearOfflineContent(item)
        } catch (exception: Exception) {
            // Intents that were already sent before the failure are not undone.
            onError(exception)
        }
    }
}
