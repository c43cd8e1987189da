package app.usecase

import app.sync.ContentItemLibraryStateChanged
import com.quadevo.voxa.data.models.UseCaseResult

/**
 * Use case for invalidating cached content for a given content identifier.
 *
 * After invalidation, a library state change for the identifier is emitted.
 */
class InvalidateContentUseCase2(
    private val contentRepository: app.data.content.ContentRepository,
    private val contentInvalidationManager: app.sync.ContentItemSyncer,
) : SuspendUseCase<String, Unit>() {

    override suspend fun execute(params: String): UseCaseResult<Unit> =
        invalidateContent(params)

    suspend fun invalidateContent(contentIdentifier: String): UseCaseResult<Unit> {
        return safeCall {
            // Invalidation runs before the emission, so listeners react after the cache is
            // cleared. If invalidation throws, nothing is emitted.
            contentRepository.invalidateCachedContent(contentIdentifier)
            contentInvalidationManager.events.emit(ContentItemLibraryStateChanged(contentIdentifier, false))
        }
    }
}
