/*
 * Bridges a finished fetch to saveDownloadedEbook by taking the ebook bytes out of the result. It
 * passes them on together with the scope, item, callbacks and the four D_2 holders. The holders
 * are passed as references, so the caller and saveDownloadedEbook work on the same objects.
 */
package app.offline2

import com.quadevo.voxa.core.reader.offline.ReadiumDownloadHelper.DownloadScope
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.UseCaseResult
import kotlin.jvm.internal.D_2
import kotlinx.coroutines.CoroutineScope

/**
 * Takes the ebook bytes from a successful fetch and hands them, together with the
 * callbacks and shared holders, to [EbookDownloadManager.saveDownloadedEbook].
 */
class SaveDownloadedEbookContinuation(
  private val result: UseCaseResult,
  private val stateHolder: D_2,
  private val fileHolder: D_2,
  private val owner: EbookDownloadManager,
  private val resultHolder: D_2,
  private val onProgress: (Float) -> Unit,
  private val scope: DownloadScope,
  private val item: ContentItem,
  private val errorHolder: D_2,
  private val onSuccess: Function3<Any?, Any?, Any?, Any?>,
  private val onError: (Throwable) -> Unit,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(coroutineScope: CoroutineScope) {
    // Both casts assume a Success that carries a ByteArray. Any other result or payload throws
    // ClassCastException before saving starts.
    val ebookBytes = (result as UseCaseResult.Success).data as ByteArray
    // The argument order differs from the constructor: scope, owner and item first, then
    // onProgress, onError and onSuccess, then the holders in state, file, result and error order,
    // and the bytes last.
    EbookDownloadManager.saveDownloadedEbook(
      scope,
      owner,
      item,
      onProgress,
      onError,
      onSuccess,
      stateHolder,
      fileHolder,
      resultHolder,
      errorHolder,
      ebookBytes,
    )
  }
}
