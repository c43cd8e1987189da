/*
 * Runs each load after the first: loadBookmarks launches it in viewModelScope to fetch bookmarks
 * sorted by the chosen option.
 */
package app.bookmarks

import com.quadevo.voxa.data.models.SortOption
import kotlinx.coroutines.CoroutineScope

class LaunchSortOptionCoroutine(
    private val viewModel: BookmarksViewModel,
    private val option: SortOption,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        BookmarksViewModel.fetchBookmarks(viewModel, option)
    }
}
