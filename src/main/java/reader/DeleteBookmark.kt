/*
 * Deletes one bookmark and, on success, tells the user and reloads the bookmark list.
 */
package reader

import app.ui.fragment.ShowMessage
import com.quadevo.voxa.R
import com.quadevo.voxa.data.models.EBookBookmark
import com.quadevo.voxa.data.models.UseCaseResult
import app.network.StringResource

internal class DeleteBookmark(
    private val bookmark: EBookBookmark,
    private val viewModel: ReaderViewModel,
) {
    suspend operator fun invoke() {
        // A bookmark without an id is skipped, since the delete call needs one.
        val id = bookmark.id ?: return
        when (viewModel.deleteBookmarkUseCase(bookmarkId = id)) {
            is UseCaseResult.Success -> {
                viewModel.events.post(ShowMessage(StringResource(R.string.bookmark_deleted, null)))
                // The list is reloaded through LoadBookmarks rather than edited in place; on error
                // nothing is shown and the list stays as it was.
                viewModel.runWithLoading(false) { LoadBookmarks(viewModel).invoke() }
            }
            is UseCaseResult.Error -> {}
        }
    }
}
