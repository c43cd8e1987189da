/*
 * Changes one highlight's color through the update use case for the current item. On success it
 * swaps the returned highlight into the view model's highlight state.
 */
package reader

import com.quadevo.voxa.data.models.HighlightColor
import com.quadevo.voxa.data.models.UpdateHighlightRequest
import com.quadevo.voxa.data.models.UpdateHighlightRequestWrapper
import com.quadevo.voxa.data.models.UseCaseResult
import kotlinx.coroutines.CoroutineScope

class UpdateHighlightColorAction(
	private val viewModel: ReaderViewModel,
	private val color: HighlightColor,
	private val highlightId: Long
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		val currentItem = viewModel.contentItem ?: return
		val newItemId = currentItem.id ?: return

		// The ebook and highlight ids are set on the wrapper after construction, not passed to it.
		val req = UpdateHighlightRequestWrapper(UpdateHighlightRequest(color))
		req.ebookId = newItemId
		req.highlightId = highlightId

		val result = viewModel.updateHighlightUseCase.updateHighlight(req)

		if (result is UseCaseResult.Success) {
			val updated = result.data
			// If no highlights are loaded locally, the remote change stands but local state is
			// left as it is.
			val oldList = viewModel.currentHighlights() ?: return
			// Only entries with a matching id are replaced, so list order and size are kept.
			val newList = oldList.map { h ->
				if (h.id == highlightId) updated else h
			}
			viewModel.highlightsState.value = newList
		}
	}
}
