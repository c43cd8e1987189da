/*
 * Deletes one bookmark through the view model's delete use case. On success it publishes the list
 * without that bookmark, and on error it posts DeleteBookmarkFailedEvent so the fragment can reset
 * the swipe.
 */
package app.bookmarks

import com.quadevo.voxa.data.models.Bookmark
import com.quadevo.voxa.data.models.UseCaseResult
import kotlinx.coroutines.CoroutineScope

class DeleteBookmarkCoroutine(
    private val viewModel: BookmarksViewModel,
    private val bookmark: Bookmark,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.deleteBookmarkUseCase.execute(bookmark.id)
        if (result is UseCaseResult.Success) {
            val g0 = viewModel.mutableBookmarks
            val bookmarkList = viewModel.bookmarks.value
            // Drops every item with the deleted id and copies the rest. For ids [1, 2, 3] and
            // deleted id 2, the result is [1, 3]. A null list stays null.
            val newBookmarks = bookmarkList?.mapNotNull { item ->
                if (item.id != bookmark.id) item.copy() else null
            }
            g0.value = newBookmarks
        } else if (result is UseCaseResult.Error) {
            viewModel.mutableErrorEvent.post(DeleteBookmarkFailedEvent)
        }
    }
}
