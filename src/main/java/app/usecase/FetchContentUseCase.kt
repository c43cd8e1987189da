/*
 * Fetches the content category list through the content API and wraps it in a success result,
 * turning any thrown error into a use-case error.
 */
package app.usecase

import app.data.content.ContentRepository
import com.quadevo.voxa.data.models.Category
import com.quadevo.voxa.data.models.UseCaseResult

class FetchContentUseCase(private val contentRepository: ContentRepository) : SuspendUseCase<Unit, List<Category>>() {


    override suspend fun execute(params: Unit) = fetchContent()

    suspend fun fetchContent() = try {
        UseCaseResult.Success(contentRepository.api.fetchContent())
    } catch (e: Throwable) {
        e.toUseCaseError()
    }
}
