package app.download

import com.quadevo.voxa.data.models.ContentItem

internal class DownloadCancelHandler(
    private val downloadManager: OfflineDownloadManager,
    private val item: ContentItem,
    private val jobMapIndex: Int,
) : (Throwable?) -> Unit {
    /**
     * Runs for any cause, null included. The item is removed from the chosen map before the change
     * is announced.
     */
    override fun invoke(cause: Throwable?) {
        // The index selects which job map this handler clears the item from.
        when (jobMapIndex) {
            0 -> downloadManager.activeDownloadJobs.remove(item.id)
            else -> downloadManager.pendingDownloadJobs.remove(item.id)
        }
        downloadManager.handleContentItem(item)
    }
}
