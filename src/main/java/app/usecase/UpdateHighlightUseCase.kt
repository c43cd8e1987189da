/*
 * Sends a highlight update to the content API for an ebook and highlight id, generates the
 * returned highlight's locator, and returns it; any thrown error becomes a use-case error.
 */
package app.usecase

import app.data.content.ContentRepository
import com.quadevo.voxa.data.models.Highlight
import com.quadevo.voxa.data.models.UpdateHighlightRequestWrapper
import com.quadevo.voxa.data.models.UseCaseResult

class UpdateHighlightUseCase(private val contentRepository: ContentRepository) : SuspendUseCase<UpdateHighlightRequestWrapper, Highlight>() {
    override suspend fun execute(params: UpdateHighlightRequestWrapper) = updateHighlight(params)

    suspend fun updateHighlight(wrapper: UpdateHighlightRequestWrapper) = try {
        val ebookId = wrapper.ebookId
        // A null highlight id throws before any request is made and so ends as an error result.
        val highlighId = requireNotNull(wrapper.highlightId).toLong()
        val response: Highlight = contentRepository.api.updateHighlight(ebookId, highlighId, wrapper)
        response.generateLocator()
        UseCaseResult.Success(response)
    } catch (e: Throwable) {
        e.toUseCaseError()
    }
}
