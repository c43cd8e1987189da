/*
 * Deletes one highlight of an ebook through the API, using the request's ebook and highlight ids,
 * and reports only success or failure.
 */
package app.usecase

import app.data.content.ContentRepository
import app.data.content.ContentRepositoryImpl
import com.quadevo.voxa.data.models.UseCaseResult

class ReportConsumptionUseCase(private val contentRepository: ContentRepository) : SuspendUseCase<DeleteHighlightRequest, Unit>() {

    override suspend fun execute(request: DeleteHighlightRequest): UseCaseResult<Unit> =
        try {
            (contentRepository as ContentRepositoryImpl).api.deleteHighlight(request.ebookId, request.highlightId)
            UseCaseResult.Success(Unit)
        } catch (e: Throwable) {
            // Any throwable becomes an error result.
            toUseCaseError(e)
        }
}
