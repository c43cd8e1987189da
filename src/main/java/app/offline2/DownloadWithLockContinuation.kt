package app.offline2

import app.tasks.DownloadResultCallback
import com.quadevo.voxa.data.models.ContentItem
import kotlinx.coroutines.CoroutineScope

/**
 * Runs the download of [item] through the ebook downloader and reports the outcome
 * to the given callbacks.
 */
class DownloadWithLockContinuation(
  private val owner: EbookDownloadManager,
  private val item: ContentItem,
  private val onProgress: (Float) -> Unit,
  private val onSuccess: suspend () -> Unit,
  private val onError: (Throwable) -> Unit,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(coroutineScope: CoroutineScope) {
    val downloader = owner.ebookDownloader
    val callback = DownloadResultCallback(owner, item, onSuccess, onError, 8)
    // Progress goes straight to the downloader, while the outcome arrives through the callback.
    downloader.downloadWithLock(item, onProgress, callback)
  }
}
