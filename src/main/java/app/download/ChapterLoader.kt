/*
 * Starts an audiobook download. It first requests chapter DRM tokens for the item and stores a
 * successful result in the manager's volatile cache, then asks the manager to fetch and emit the
 * item, handing DownloadStarter the success path. An error result from the token request, or an
 * exception anywhere in these steps, is logged where caught and reported once through onError with
 * one fixed code.
 */
package app.download

import logging.DebugLog
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.GetAudiobookChaptersWithDRMTokenRequest
import com.quadevo.voxa.data.models.UseCaseResult
import java.util.concurrent.CancellationException

internal class ChapterLoader(
    private val downloadManager: OfflineDownloadManager,
    private val item: ContentItem,
    private val onError: (Int) -> Unit,
    private val onSuccess: suspend () -> Unit,
) {
    suspend operator fun invoke() {
        try {
            val tokenResult = downloadManager.audiobookDrmTokenUseCase.execute(
                GetAudiobookChaptersWithDRMTokenRequest(
                    id = item.id,
                    welrezoId = item.welrezoId,
                ),
            )
            // Success adds every returned token to the shared cache. Error reports and stops
            // before any fetch. A result of any other kind falls through to the fetch without
            // touching the cache.
            if (tokenResult is UseCaseResult.Success) {
                downloadManager.volatileMemoryCache.chapterTokens.addAll(tokenResult.data)
            } else if (tokenResult is UseCaseResult.Error) {
                onError(2132017793)
                return
            }

            // Here shouldEmit is true. The lambda handles exceptions raised inside
            // DownloadStarter: they are logged and reported with the same code as the other
            // failures.
            downloadManager.fetchAndEmitResult(
                contentItem = item,
                shouldEmit = true,
                errorAction = onError,
                onSuccessCallback = DownloadStarter(
                    downloadManager,
                    onSuccess,
                ) { exception ->
                    DebugLog.error(exception)
                    onError(2132017793)
                },
            )
        } catch (exception: Exception) {
            // A cancellation is neither logged nor reported, so a cancelled coroutine never
            // surfaces as a download error.
            if (exception !is CancellationException) {
                DebugLog.error(exception)
                onError(2132017793)
            }
        }
    }
}
