/*
 * Works out one ebook's offline download state by checking, in order, whether its content item row
 * exists, whether the helper's current task for that id is still running, and whether the offline
 * resource file is on disk. The result is cached in readiumStates and, if asked, sent to listeners
 * on the main thread.
 */
package app.ebook.offline

import com.quadevo.voxa.core.reader.offline.ReadiumDownloadHelper.DownloadScope
import com.quadevo.voxa.shared.utils.offline.DownloadState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DownloadManager.getDownloadState(
    ebookId: String,
    notifyListeners: Boolean,
): DownloadState {
    val downloadState: DownloadState
    val contentItemToDB = contentItemRoomStore.database.contentItemDao().existsContentItem(ebookId)
    if (!contentItemToDB) {
        downloadState = DownloadState.NOT_STARTED
    } else {
        val ebookOfflineMetadata = contentItemRoomStore.getEbookOfflineMetadata(
            contentItemId = ebookId,
        )

        val currentDownloadTask = readiumDownloadHelper.downloadTask
            .takeIf { it?.contentItemId == ebookId }
        // Both an active job and the pending flag are needed; a finished or idle task falls
        // through to the file check.
        if (currentDownloadTask?.job?.isActive == true && currentDownloadTask.pending) {
            downloadState = DownloadState.IN_PROGRESS
        } else {
            // Missing metadata counts the same as a missing file: the row exists but there is
            // nothing to open.
            downloadState = if (ebookOfflineMetadata == null || !readiumDownloadHelper.getFile(
                    ebookOfflineMetadata.resourceFileName,
                    DownloadScope.OFFLINE
                ).exists()
            ) {
                DownloadState.COMPLETED_WITH_ERRORS
            } else {
                DownloadState.COMPLETED_WITH_SUCCESS
            }
        }
    }

    // Cached before listeners are called, so any listener reading readiumStates already sees this
    // value.
    readiumStates[ebookId] = downloadState
    if (notifyListeners) {
        withContext(Dispatchers.Main) {
            listeners.forEach { it.get()?.onDownloadStateChangedSuspend(ebookId, downloadState) }
        }
    }
    return downloadState
}
