package app.library.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.compose.player.ContentSource
import app.compose.player.RootListScope
import app.compose.player.ScopeBase
import app.content.ui.ContextualMenuFactory
import app.content.ui.DownloadStatePresenter
import app.offline.OfflineMetadataRepository
import app.ui.fragment.BaseViewModel
import app.usecase.LibraryItemsUseCase
import com.quadevo.voxa.core.mylibrary.MyLibrarySortOption
import com.quadevo.voxa.data.models.LibraryItemsRequest
import com.quadevo.voxa.data.models.LibraryTab
import events.EventChannel
import kotlinx.coroutines.launch

/**
 * Base of My Library's list screens (written from its callers: LibraryFragment, the root's
 * StartedLibraryViewModel and loadLibraryItems): the user's titles of one request type and tab,
 * sorted by the selected one of the screen's sort options, loaded 20 a page into [uiState].
 */
abstract class LibraryListViewModel(
    val libraryItemsUseCase: LibraryItemsUseCase,
    val downloadStatePresenter: DownloadStatePresenter,
    val contentItemRoomStore: OfflineMetadataRepository,
    val contextualMenuFactory: ContextualMenuFactory,
) : BaseViewModel() {
    abstract val sortOptions: List<MyLibrarySortOption>
    abstract val requestType: LibraryItemsRequest.Type
    abstract val contentType: LibraryTab

    /** The first sort option until the user picks another (read once the subclass is set up). */
    val selectedSortOption: MutableState<MyLibrarySortOption> by lazy { mutableStateOf(sortOptions[0]) }

    /** The list: null before the first page, EmptyContentSource when there is nothing. */
    val uiState: MutableState<ContentSource?> = mutableStateOf(null)

    val contentSource: ContentSource?
        get() = uiState.value

    val isRefreshing = mutableStateOf(false)

    /** The list's own one-off events; LibraryFragment hands them to ItemClickHandler. */
    val listEvents = EventChannel<Nothing>()

    val pageLoader = LibraryPageLoader(PAGE_SIZE) { page ->
        viewModelScope.launch {
            // Page 1 starts the list over.
            if (page == 1) uiState.value = null
            loadLibraryItems(this@LibraryListViewModel, page)
            onCountChanged(contentSource?.getItemCount() ?: 0)
        }
    }

    /** Where the list's items are shown (the download state and menus are mapped for it). */
    open fun listScope(): ScopeBase = RootListScope.INSTANCE

    /** Brings the screen's title up to date; runs each time the screen starts. */
    open fun refreshTitle() {}

    /** The list now holds [count] items. */
    open fun onCountChanged(count: Int) {}

    companion object {
        const val PAGE_SIZE = 20
    }
}
