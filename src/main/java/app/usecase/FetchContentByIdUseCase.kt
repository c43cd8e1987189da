package app.usecase

import app.data.content.ContentRepository
import app.data.content.ContentRepositoryImpl
import com.quadevo.voxa.data.models.UseCaseResult

class FetchContentByIdUseCase(
    private val contentRepository: ContentRepository
) : SuspendUseCase<String, UseCaseResult<Content>>() {
    override suspend fun execute(request: String): UseCaseResult<Content> {
        return try {
            // The request string goes straight to getContentById; failures return an error result
            // instead of throwing.
            UseCaseResult.Success((contentRepository as ContentRepositoryImpl).api.getContentById(request))
        } catch (e: Throwable) {
            e.toUseCaseError()
        }
    }
}
