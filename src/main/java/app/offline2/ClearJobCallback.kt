package app.offline2

/**
 * Completion handler that forgets the finished download task (kind 0) or removal task.
 */
class ClearJobCallback(
  private val owner: EbookDownloadManager,
  private val kind: Int,
) : (Throwable?) -> Unit {
  /**
   * The error is ignored, so the task is forgotten whether it completed, failed or was cancelled.
   */
  override fun invoke(error: Throwable?) {
    when (kind) {
      0 -> owner.downloadTask = null
      else -> owner.removalTask = null
    }
  }
}
