package app.download

import com.quadevo.voxa.data.models.ContentItem

internal class DownloadRemover(
    private val downloadManager: ExoDownloadHelper,
    private val item: ContentItem,
) {
    /**
     * Callers choose the dispatcher this runs on. The expired-license cleanup uses Main.
     */
    suspend operator fun invoke() {
        downloadManager.removeDownload(item)
    }
}
