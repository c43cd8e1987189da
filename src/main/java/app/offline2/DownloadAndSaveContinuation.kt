/*
 * Wraps the callbacks in a DownloadSessionContinuation and passes it to runItemAction with the
 * flag set to true, where the removal path passes false.
 */
package app.offline2

import com.quadevo.voxa.data.models.ContentItem
import kotlinx.coroutines.CoroutineScope

/**
 * Starts the download of [item] through [EbookDownloadManager.runItemAction].
 */
class DownloadAndSaveContinuation(
  private val owner: EbookDownloadManager,
  private val item: ContentItem,
  private val onError: (Throwable) -> Unit,
  private val onSuccess: suspend () -> Unit,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(coroutineScope: CoroutineScope) {
    // The session takes onSuccess before onError, the reverse of this class's constructor order.
    val session = DownloadSessionContinuation(owner, onSuccess, onError)
    owner.runItemAction(item, true, onError, session)
  }
}
