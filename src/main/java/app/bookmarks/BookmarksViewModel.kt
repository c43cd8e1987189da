/*
 * Keeps the bookmarks and sort options for one content id and loads the bookmarks sorted by a
 * chosen option. At construction it marks the first BookmarkSortOption as selected and starts the
 * first load through runWithLoading. Later sort choices load through viewModelScope. Fetch results
 * go into mutableBookmarks, and a failed delete posts DeleteBookmarkFailedEvent to errorEvent.
 */
package app.bookmarks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.contentsection.viewmodel.ListEvent
import app.ui.fragment.BaseViewModel
import app.usecase.FetchContentUseCase3
import app.usecase.GetBookmarksUseCase
import com.quadevo.voxa.data.models.Bookmark
import com.quadevo.voxa.data.models.BookmarkSortOption
import com.quadevo.voxa.data.models.GetBookmarksRequest
import com.quadevo.voxa.data.models.SortOption
import com.quadevo.voxa.data.models.SortOptionItem
import com.quadevo.voxa.data.models.UseCaseResult
import events.EventChannel
import kotlinx.coroutines.launch

class BookmarksViewModel(
    val contentId: String?,
    private val getBookmarksUseCase: GetBookmarksUseCase,
    val deleteBookmarkUseCase: FetchContentUseCase3,
) : BaseViewModel() {
    val mutableErrorEvent = EventChannel<ListEvent>()
    /**
     * This is the same channel as mutableErrorEvent, not a read-only copy. bookmarks and
     * sortOptions below also alias their mutable fields.
     */
    val errorEvent = mutableErrorEvent
    val mutableBookmarks = MutableLiveData<List<Bookmark>>()
    val bookmarks = mutableBookmarks
    val mutableSortOptions = MutableLiveData<List<SortOptionItem>>()
    val sortOptions = mutableSortOptions

    /**
     * With values [X, Y, Z], the list becomes [X(true), Y(false), Z(false)] and X drives the first
     * load.
     */
    init {
        val popupItem = BookmarkSortOption.values().map {
            SortOptionItem(
                it,
                it == BookmarkSortOption.values().first()
            )
        }
        sortOptions.value = popupItem
        loadBookmarks(BookmarkSortOption.values().first(), true)
    }

    fun loadBookmarks(option: SortOption, isInitialLoad: Boolean) {
        // The initial load is handed to runWithLoading with false. Later loads are launched
        // directly in viewModelScope.
        if (!isInitialLoad) {
            viewModelScope.launch(block = LaunchSortOptionCoroutine(this, option))
        } else {
            runWithLoading(false, ApplySortOptionCoroutine(this, option))
        }
    }

    /** Deletes the bookmark at the backend, then drops it from [bookmarks] (DeleteBookmarkCoroutine). */
    fun deleteBookmark(bookmark: Bookmark) {
        viewModelScope.launch(block = DeleteBookmarkCoroutine(this, bookmark))
    }

    companion object {
        @JvmStatic
        suspend fun fetchBookmarks(viewModel: BookmarksViewModel, option: SortOption) {
            // With no content id nothing is fetched, and bookmarks keeps its earlier value or
            // stays unset.
            val contentId = viewModel.contentId ?: return
            val useCaseParams = GetBookmarksRequest(contentId, option)
            // Results other than Success are dropped, so the list shown does not change.
            when (val result = viewModel.getBookmarksUseCase.execute(useCaseParams)) {
                is UseCaseResult.Success -> {
                    viewModel.mutableBookmarks.value = result.data
                }
                else -> {}
            }
        }
    }
}
