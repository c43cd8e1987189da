package app.offline2

import app.handlers.ErrorAdapter
import com.quadevo.voxa.data.models.ContentItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Removes the downloaded files of an item on the IO dispatcher, reports success,
 * marks the removal task as finished and refreshes the download state of [item].
 */
class ProcessDownloadEntryContinuation(
  private val owner: EbookDownloadManager,
  private val item: ContentItem,
  private val onSuccess: suspend () -> Unit,
  private val onError: (Throwable) -> Unit,
) : suspend (ContentItem) -> Unit {
  override suspend fun invoke(current: ContentItem) {
    val errorAdapter = ErrorAdapter(1, onError)
    // Removes files on the IO dispatcher, with errors passed to onError through the adapter.
    withContext(Dispatchers.IO, RemoveDownloadedFilesContinuation(owner, current, errorAdapter))
    // Runs only after withContext returns, so after the removal step has finished.
    onSuccess()
    val existingTask = owner.removalTask
    if (existingTask != null) {
      existingTask.pending = false
    }
    // Refreshes using item, not current.
    owner.downloadJob(item)
  }
}
