/*
 * Invalidates a content item through the content API, then emits a finished-state-changed event
 * with false for that id on the syncer.
 */
package app.usecase

import app.data.content.ContentRepository
import app.data.content.ContentRepositoryImpl
import app.sync.ContentItemSyncer
import app.sync.ContentItemFinishedStateChanged
import com.bugsnag.android.Bugsnag
import com.quadevo.voxa.data.models.UseCaseResult

class InvalidateContentUseCase(
    private val contentRepository: ContentRepository,
    private val contentInvalidationManager: ContentItemSyncer,
) : SuspendUseCase<String, UseCaseResult<Unit>>() {
    override suspend fun execute(request: String): UseCaseResult<Unit> {
        return try {
            (contentRepository as ContentRepositoryImpl).api.invalidate(request)
            // The event is emitted only after the API call returns; if that call throws, no event
            // is sent.
            contentInvalidationManager.events.emit(ContentItemFinishedStateChanged(request, false))
            UseCaseResult.Success(Unit)
        } catch (e: Throwable) {
            e.toUseCaseError().also {
                // Failures other than no-connectivity are also reported to Bugsnag.
                if (it !is UseCaseResult.Error.NoInternetConnectivityError) {
                    Bugsnag.notify(e)
                }
            }
        }
    }
}
