/*
 * Stops the current download, but only when its contentItemId matches the item's id, so a download
 * of another item keeps running. The removal is then passed to runItemAction as a
 * ProcessDownloadEntryContinuation that carries the same callbacks.
 */
package app.offline2

import com.quadevo.voxa.data.models.ContentItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin

/**
 * Cancels a running download of [item] and waits for it to stop, then removes the
 * item through [EbookDownloadManager.runItemAction].
 */
class CancelExistingDownloadContinuation(
  private val owner: EbookDownloadManager,
  private val item: ContentItem,
  private val onError: (Throwable) -> Unit,
  private val onSuccess: suspend () -> Unit,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(coroutineScope: CoroutineScope) {
    var existingTask = owner.downloadTask
    if (existingTask != null) {
      val id = item.id
      // A task for a different item is dropped here, so it is not cancelled.
      if (existingTask.contentItemId != id) {
        existingTask = null
      }
      if (existingTask != null) {
        val job = existingTask.job
        if (job != null) {
          // cancelAndJoin suspends until the job has completed, so the removal below starts only
          // after the download job has ended.
          job.cancelAndJoin()
        }
      }
    }
    val removal = ProcessDownloadEntryContinuation(owner, item, onSuccess, onError)
    owner.runItemAction(item, false, onError, removal)
  }
}
