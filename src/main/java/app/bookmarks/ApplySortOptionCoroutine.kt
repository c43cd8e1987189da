package app.bookmarks

import com.quadevo.voxa.data.models.SortOption
import kotlinx.coroutines.CoroutineScope

class ApplySortOptionCoroutine(
    private val viewModel: BookmarksViewModel,
    private val option: SortOption,
) : suspend (CoroutineScope) -> Unit {
    /**
     * This runs the fetch for the initial load, which goes through runWithLoading.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        BookmarksViewModel.fetchBookmarks(viewModel, option)
    }
}
