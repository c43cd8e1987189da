/*
 * Fetches one content item by its id from the content repository's API and returns it untyped, as
 * Any?, in Success. Any thrown error, including a failed cast to ContentRepositoryImpl, is mapped
 * by toUseCaseError.
 */
package app.usecase

import app.data.content.ContentRepository
import app.data.content.ContentRepositoryImpl
import com.quadevo.voxa.data.models.UseCaseResult

class GetContentUseCase(
    private val contentRepository: ContentRepository
) : SuspendUseCase<String, UseCaseResult<Any?>>() {

    override suspend fun execute(input: String): UseCaseResult<Any?> {
        return run(input)
    }

    suspend fun run(contentItemId: String): UseCaseResult<Any?> = try {
        val contentItem = (contentRepository as ContentRepositoryImpl).api.getContent(contentItemId)
        UseCaseResult.Success(contentItem)
    } catch (e: Throwable) {
        toUseCaseError(e)
    }
}
