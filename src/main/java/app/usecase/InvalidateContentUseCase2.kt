package app.usecase

import com.quadevo.voxa.data.models.UseCaseResult

/**
 * Use case for invalidating cached content for a given content identifier.
 *
 * After invalidation, a library state change for the identifier is emitted.
 */
class InvalidateContentUseCase(
    private val contentRepository: app.data.content.ContentRepository,
    private val contentInvalidationManager: app.sync.ContentItemSyncer,
) : UseCaseErrorMapper<Unit, String>() {

    override suspend fun execute(params: String): UseCaseResult<Unit, UseCaseError> =
        invalidateContent(params)

    suspend fun invalidateContent(contentIdentifier: String): UseCaseResult<Unit, UseCaseError> {
        return safeCall {
            // Invalidation runs before the emission, so listeners react after the cache is
            // cleared. If invalidation throws, nothing is emitted.
            contentRepository.invalidateCachedContent(contentIdentifier)
            contentInvalidationManager.emitContentItemLibraryStateChanged(contentIdentifier = contentIdentifier)
        }
    }
}
