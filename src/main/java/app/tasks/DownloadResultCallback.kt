package app.tasks

import app.offline2.EbookDownloadManager
import com.quadevo.voxa.data.models.ContentItem

/**
 * The outcome of an ebook download (EbookDownloadManager.downloadWithLock, from
 * DownloadWithLockContinuation's kind 8), written from that call: null is success, when [item]'s
 * download state is refreshed for the listeners and [onSuccess] runs; a failure goes to [onError].
 */
class DownloadResultCallback(
    private val owner: EbookDownloadManager,
    private val item: ContentItem,
    private val onSuccess: suspend () -> Unit,
    private val onError: (Throwable) -> Unit,
    private val kind: Int,
) : suspend (Throwable?) -> Unit {
    override suspend fun invoke(failure: Throwable?) {
        if (failure != null) {
            onError(failure)
            return
        }
        owner.downloadJob(item)
        onSuccess()
    }
}
