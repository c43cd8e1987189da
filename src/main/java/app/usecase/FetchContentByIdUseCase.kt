/*
 * Fetches one content item by id from the API of the content repository, cast to
 * ContentRepositoryImpl, and returns it as success or any thrown failure as an error result.
 */
package app.usecase

import app.data.content.ContentRepository
import app.data.content.ContentRepositoryImpl
import com.quadevo.voxa.data.models.RemoteVisits
import com.quadevo.voxa.data.models.UseCaseResult

class FetchContentByIdUseCase(
    private val contentRepository: ContentRepository
) : SuspendUseCase<String, UseCaseResult<RemoteVisits>>() {
    override suspend fun execute(request: String): UseCaseResult<RemoteVisits> {
        return try {
            UseCaseResult.Success((contentRepository as ContentRepositoryImpl).api.getContentById(request))
        } catch (e: Throwable) {
            e.toUseCaseError()
        }
    }
}
