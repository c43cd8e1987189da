package app.library.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.compose.player.ContentSource
import app.compose.player.RootListScope
import app.compose.player.ScopeBase
import app.content.ui.ContextualMenuBasicItemModel
import app.content.ui.ContextualMenuFactory
import app.content.ui.ContextualMenuModel
import app.content.ui.DownloadStatePresenter
import app.offline.OfflineMetadataRepository
import app.ui.binding2.NavContentPageAction
import app.ui.fragment.BaseViewModel
import app.ui.fragment.NavigateEvent
import app.usecase.LibraryItemsUseCase
import com.quadevo.voxa.core.contentPage.container.ContentPageContainerFragmentInternalParams
import com.quadevo.voxa.core.mylibrary.MyLibrarySortOption
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.LibraryItemsRequest
import com.quadevo.voxa.data.models.LibraryTab
import events.EventChannel
import kotlinx.coroutines.flow.MutableStateFlow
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

    /**
     * The sort menu (LibraryStateProvider 1): one entry per sort option, its header the selected
     * entry, the first until the user picks another (built once the subclass is set up).
     */
    val contextMenuModel: Lazy<ContextualMenuModel> = lazy { LibraryStateProvider(this, 1)() as ContextualMenuModel }

    /** The sort option of the sort menu's header (LibraryStateProvider 0). */
    val selectedSortOption: State<MyLibrarySortOption> by lazy {
        derivedStateOf { LibraryStateProvider(this, 0)() as MyLibrarySortOption }
    }

    /** The list: null before the first page, EmptyContentSource when there is nothing. */
    val uiState: MutableState<ContentSource?> = mutableStateOf(null)

    val contentSource: ContentSource?
        get() = uiState.value

    val isRefreshing = mutableStateOf(false)

    /** True while a further page loads: the screen shows its extra content (a progress row). */
    val showExtraContent = MutableStateFlow<Boolean?>(false)

    /** The list's own one-off events; LibraryFragment hands them to ItemClickHandler. */
    val listEvents = EventChannel<Nothing>()

    val pageLoader = LibraryPageLoader(PAGE_SIZE) { page ->
        viewModelScope.launch {
            // Page 1 starts the list over.
            if (page == 1) uiState.value = null
            showExtraContent.value = page > 1
            loadLibraryItems(this@LibraryListViewModel, page)
            showExtraContent.value = false
            onCountChanged(contentSource?.getItemCount() ?: 0)
        }
    }

    /** The list (ContentItemListState or EmptyContentSource), null before the first page. */
    fun contentListModel(): ContentSource? = uiState.value

    /** True while a page loads. */
    fun isLoading(): Boolean = pageLoader.isLoading()

    /** The list's retry: it loads again from the first page. */
    fun onReloadRequest() = pageLoader.refresh()

    /** A sort menu entry was picked: it becomes the menu's header and the list loads sorted by it. */
    fun onContextualMenuBasicItemClick(item: ContextualMenuBasicItemModel) {
        contextMenuModel.value.setHeaderState(item)
        refreshTitle()
        pageLoader.refresh()
    }

    /** Opens the item's content page, as the catalogue lists do (the click-through logged first). */
    fun onContentItemClick(item: ContentItem) {
        getRecommender().put(item)
        events.post(NavigateEvent(NavContentPageAction(ContentPageContainerFragmentInternalParams(item.id, item.type, item.welrezoId))))
    }

    /** A refreshed item (ContentItemSyncer's listeners) updates its row, if the list holds it. */
    override suspend fun perform(payload: Any?) {
        if (payload is ContentItem) processItem(payload)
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
