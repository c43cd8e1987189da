package app.download

import com.quadevo.voxa.data.models.ContentItem

internal class DownloadRemover(
    private val downloadManager: OfflineDownloadManager,
    private val item: ContentItem,
) {
    /**
     * Callers choose the dispatcher this runs on. The expired-license cleanup uses Main.
     */
    suspend operator fun invoke() {
        // The listeners get the item as it is now, its offline data cleared.
        downloadManager.contentInvalidationManager.sync(item)
    }
}
