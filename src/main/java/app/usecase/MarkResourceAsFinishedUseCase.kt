/*
 * Marks a content item as finished on the server, then tells the content syncer so other parts can
 * react. run calls the API first and only then emits ContentItemFinishedStateChanged with the item
 * id and true. Errors from either step are mapped to a UseCaseResult and, unless they mean no
 * connectivity, reported to Bugsnag.
 */
package app.usecase

import app.data.content.ContentRepository
import app.data.content.ContentRepositoryImpl
import app.sync.ContentItemSyncer
import app.sync.ContentItemFinishedStateChanged
import com.bugsnag.android.Bugsnag
import com.quadevo.voxa.data.models.MarkResourceAsFinishedRequest
import com.quadevo.voxa.data.models.UseCaseResult

class MarkResourceAsFinishedUseCase(
    private val contentRepository: ContentRepository,
    private val contentInvalidationManager: ContentItemSyncer
) : SuspendUseCase<String, UseCaseResult<Unit>>() {

    override suspend fun execute(input: String): UseCaseResult<Unit> {
        return run(input)
    }

    suspend fun run(contentItemId: String): UseCaseResult<Unit> {
        return try {
            (contentRepository as ContentRepositoryImpl).api.markResourceAsFinished(MarkResourceAsFinishedRequest(contentItemId))
            // This runs only after the API call returns, so a failed request emits nothing.
            contentInvalidationManager.events.emit(ContentItemFinishedStateChanged(contentItemId, true))
            UseCaseResult.Success(Unit)
        } catch (e: Throwable) {
            val useCaseResult = toUseCaseError(e)
            // No-connectivity errors are returned without being reported; every other error is
            // sent to Bugsnag before it is returned.
            if (useCaseResult !is UseCaseResult.Error.NoInternetConnectivityError) {
                Bugsnag.notify(e)
            }
            useCaseResult
        }
    }
}
