/*
 * Deletes one highlight of the open ebook and removes it from the local list without reloading.
 */
package reader

import com.quadevo.voxa.data.models.UseCaseResult
import app.usecase.DeleteHighlightRequest

internal class RemoveHighlight(
    private val viewModel: ReaderViewModel,
    private val highlightId: Long,
) {
    suspend operator fun invoke() {
        val item = viewModel.contentItem ?: return
        val ebookId = item.id ?: return
        // The request carries the highlight id and the ebook id, so nothing is sent unless an open
        // ebook with an id exists.
        val request = DeleteHighlightRequest(
            highlightId,
            ebookId,
        )
        when (viewModel.deleteHighlightUseCase.execute(request)) {
            is UseCaseResult.Success -> {
                // If no highlights are loaded there is nothing to update; otherwise every entry
                // with the deleted id is filtered out. Errors leave the list unchanged.
                val current = viewModel.currentHighlights() ?: return
                viewModel.highlightsState.value = current
                    .filterNot { highlight -> highlight.id == highlightId }
            }
            is UseCaseResult.Error -> {}
        }
    }
}
