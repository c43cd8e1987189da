/*
 * Restarts handling for an item. It cancels any active download job for the item and waits for it
 * to end. It then fetches the item without emitting, and passes DownloadButtonHandler as the
 * success callback, which removes the item's downloads before calling onSuccess.
 */
package app.download

import logging.DebugLog
import com.quadevo.voxa.data.models.ContentItem
import kotlinx.coroutines.cancelAndJoin

internal class DownloadToggleHandler(
    private val downloadManager: OfflineDownloadManager,
    private val item: ContentItem,
    private val onError: (Int) -> Unit,
    private val onSuccess: suspend () -> Unit,
) {
    suspend operator fun invoke() {
        val job = downloadManager.activeDownloadJobs[item.id]
        if (job != null) {
            DebugLog.log("cancelling existing download: ${item.title}")
            // Joining makes sure the cancelled job has finished before the fetch and removal below
            // run for the same item id.
            job.cancelAndJoin()
        }

        // shouldEmit is false here, unlike the download path in ChapterLoader.
        downloadManager.fetchAndEmitResult(
            contentItem = item,
            shouldEmit = false,
            errorAction = onError,
            onSuccessCallback = DownloadButtonHandler(
                downloadManager = downloadManager,
                onSuccess = onSuccess,
                onError = onError,
            ),
        )
    }
}
