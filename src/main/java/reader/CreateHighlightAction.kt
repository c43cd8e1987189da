/*
 * Saves a new highlight of the given color at the given locator for the open ebook, then refreshes
 * the reader's highlights.
 */
package reader

import app.ui.fragment.AlertDialogConfig
import com.quadevo.voxa.R
import com.quadevo.voxa.data.models.CreateHighlightRequest
import com.quadevo.voxa.data.models.CreateHighlightRequestWrapper
import com.quadevo.voxa.data.models.HighlightColor
import com.quadevo.voxa.data.models.UseCaseResult
import java.time.Instant
import java.time.temporal.ChronoUnit
import org.readium.r2.shared.publication.Locator
import app.network.StringResource

internal class CreateHighlightAction(
    private val viewModel: ReaderViewModel,
    private val color: HighlightColor,
    private val locator: Locator,
) {
    suspend operator fun invoke() {
        // Nothing happens when no content item is open or the item has no id, since the request
        // needs the ebook id.
        val item = viewModel.contentItem ?: return
        val id = item.id ?: return

        // The locator is sent as its JSON string, and the creation time as an ISO-8601 UTC instant
        // truncated to milliseconds.
        val request = CreateHighlightRequestWrapper(
            CreateHighlightRequest(
                color = color,
                locator = locator.toJSON().toString(),
                createdAt = Instant.now().truncatedTo(ChronoUnit.MILLIS).toString(),
            )
        ).apply { ebookId = id }

        when (val result = viewModel.createHighlightUseCase.createHighlight(request)) {
            is UseCaseResult.Success -> {
                val highlight = result.data
                // If a list is already loaded, the new highlight goes first in it at once;
                // loadHighlights then reloads the list in either case.
                viewModel.currentHighlights()?.let { current ->
                    viewModel.highlightsState.value = listOf(highlight) + current
                }
                viewModel.loadHighlights()
            }
            is UseCaseResult.Error -> {
                // A failed create shows an alert with no title and the couldn't-create message.
                viewModel.events.post(
                    AlertDialogConfig(null, StringResource(R.string.couldnt_create_highlight, null))
                )
            }
        }
    }
}
