/*
 * Creates a highlight through the content repository, keyed by the request's ebookId, and returns
 * it as a success once generateLocator has run on it. Any throwable is mapped by toUseCaseError.
 */
package app.usecase

import app.data.content.ContentRepository
import com.quadevo.voxa.data.models.CreateHighlightRequestWrapper
import com.quadevo.voxa.data.models.Highlight
import com.quadevo.voxa.data.models.UseCaseResult

class CreateHighlightUseCase(
  private val contentRepository: ContentRepository
): SuspendUseCase<CreateHighlightRequestWrapper, Highlight>() {

  override suspend fun execute(params: CreateHighlightRequestWrapper): UseCaseResult<Highlight> {
    return createHighlight(params)
  }

  suspend fun createHighlight(createHighlightRequest: CreateHighlightRequestWrapper): UseCaseResult<Highlight> {
    return try {
      contentRepository.createHighlight(createHighlightRequest.ebookId, createHighlightRequest).apply {
        // This runs on the returned highlight itself through apply, so the success result carries
        // that same object.
        generateLocator()
      }.let {
        UseCaseResult.Success(it)
      }
    } catch (t: Throwable) {
      toUseCaseError(t)
    }
  }
}
