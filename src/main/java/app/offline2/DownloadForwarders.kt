package app.offline2

import com.quadevo.voxa.data.models.ContentItem
import kotlinx.coroutines.CoroutineScope

/**
 * A failed ebook download handed on to onError (DownloadSessionContinuation's call:
 * EbookDownloadManager.downloadItem's onError, which carries no cause). Written from that call.
 */
class DownloadErrorForwarder(private val onError: (Throwable) -> Unit) : suspend () -> Unit {
    override suspend fun invoke() {
        onError(IllegalStateException("The ebook download failed"))
    }
}

/**
 * Removes [item]'s downloaded file and stored metadata (EbookDownloadManager.clearItem), an error
 * going to [onError] (ProcessDownloadEntryContinuation's call, on the IO dispatcher). Written from
 * that call.
 */
class RemoveDownloadedFilesContinuation(
    private val owner: EbookDownloadManager,
    private val item: ContentItem,
    private val onError: (Throwable) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            owner.clearItem(item)
        } catch (e: Throwable) {
            onError(e)
        }
    }
}
