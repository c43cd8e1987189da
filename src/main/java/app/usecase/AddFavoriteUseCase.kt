/*
 * Adds a content item to the user's favorites through the content repository, then emits a
 * library-state-changed event for the item's id with true on the syncer's events. The repository's
 * result is wrapped as a success, and any throwable becomes a use-case error.
 */
package app.usecase

import com.quadevo.voxa.data.models.AddFavoriteRequest
import com.quadevo.voxa.data.models.AddFavoriteRequestWrapper
import com.quadevo.voxa.data.models.UseCaseResult
import app.data.content.ContentRepository
import app.sync.ContentItemSyncer
import app.sync.ContentItemLibraryStateChanged

class AddFavoriteUseCase(
    val contentRepository: ContentRepository,
    val contentInvalidationManager: ContentItemSyncer,
) : SuspendUseCase<AddFavoriteRequest, Any>() {

    override suspend fun execute(params: AddFavoriteRequest): UseCaseResult<Any> {
        return addFavorite(params)
    }

    suspend fun addFavorite(addFavoriteRequest: AddFavoriteRequest): UseCaseResult<Any> {
        return try {
            val activity = contentRepository.addFavorite(
                addRequest = AddFavoriteRequestWrapper(addFavoriteRequest)
            )
            // The event is emitted only after the repository call returns; if addFavorite throws,
            // no event is sent.
            contentInvalidationManager.events.emit(ContentItemLibraryStateChanged(addFavoriteRequest.id, true))
            UseCaseResult.Success(activity)
        } catch (t: Throwable) {
            t.toUseCaseError()
        }
    }
}
