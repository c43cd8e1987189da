package app.offline2

import app.shared.SuccessForwarder
import com.quadevo.voxa.core.reader.offline.ReadiumDownloadHelper.DownloadScope
import com.quadevo.voxa.data.models.ContentItem
import kotlinx.coroutines.yield

/**
 * Downloads an item for offline use, refreshing its download state before and after
 * the download.
 */
class DownloadSessionContinuation(
  private val owner: EbookDownloadManager,
  private val onSuccess: suspend () -> Unit,
  private val onError: (Throwable) -> Unit,
) : suspend (ContentItem) -> Unit {
  override suspend fun invoke(item: ContentItem) {
    // Refreshes the item's download state before the download starts.
    owner.downloadJob(item)
    // Gives other coroutines a turn and throws if this one was cancelled, before any download work
    // begins.
    yield()
    val scope: DownloadScope = DownloadScope.OFFLINE
    val successHandler = SuccessForwarder(onSuccess, 1)
    val errorHandler = DownloadErrorForwarder(onError)
    owner.downloadItem(
      item,
      scope,
      ProgressIgnoringCallback,
      successHandler,
      errorHandler,
    )
    // The download has finished, so its task is no longer running
    val existingTask = owner.downloadTask
    if (existingTask != null) {
      existingTask.pending = false
    }
    // Refreshes the state again, after the task has been marked inactive.
    owner.downloadJob(item)
  }
}
