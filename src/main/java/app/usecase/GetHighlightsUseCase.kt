/*
 * Fetches the highlights for the given id, runs generateLocator on each one in place, and returns
 * the list as a success. Any throwable is mapped by toUseCaseError.
 */
package app.usecase

import app.data.content.ContentRepository
import com.quadevo.voxa.data.models.Highlight
import com.quadevo.voxa.data.models.UseCaseResult

class GetHighlightsUseCase(
  private val contentRepository: ContentRepository
): SuspendUseCase<String, List<Highlight>>() {
  override suspend fun execute(params: String): UseCaseResult<List<Highlight>> {
    return getHighlights(params)
  }

  suspend fun getHighlights(id: String): UseCaseResult<List<Highlight>> {
    return try {
      contentRepository.fetchHighlights(id).onEach { it.generateLocator() }.let {
        UseCaseResult.Success(it)
      }
    } catch (t: Throwable) {
      toUseCaseError(t)
    }
  }
}
