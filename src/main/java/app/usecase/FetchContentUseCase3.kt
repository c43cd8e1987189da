package app.usecase

import com.quadevo.voxa.data.models.UseCaseResult

/**
 * Use case that calls the content endpoint for the given content ID.
 * The call's outcome is reported as a [UseCaseResult] without a payload.
 */
class FetchContentUseCase3(
    private val contentRepository: app.data.content.ContentRepository
) : SuspendUseCase<Int, Unit>() {
    /**
     * This delegates to fetchContent, so both entry points behave identically.
     */
    override suspend fun execute(params: Int): UseCaseResult<Unit> {
        return fetchContent(params)
    }

    suspend fun fetchContent(contentId: Int): UseCaseResult<Unit> {
        // The caller learns only success or failure, because the result carries no payload.
        return safeCall { contentRepository.fetchContentById(contentId) }
    }
}
