package app.library.ui

import app.compose.player.ContentItemListState
import app.compose.player.EmptyContentSource
import app.compose.player.FilteredListScope
import app.compose.player.ScopeBase
import app.content.ui.ContextualMenuFactory
import app.content.ui.DownloadStatePresenter
import app.content.ui.PlanPlaceholder
import app.content.ui.TabRowModel
import app.content.ui.ToolbarModel
import app.download.ExoDownloadTracker
import app.download.OfflineDownloadManager
import app.offline.OfflineMetadataRepository
import app.sync.ContentItemDownloadStateChanged
import app.sync.ContentItemFinishedStateChanged
import app.sync.ContentItemLibraryStateChanged
import app.sync.SyncEvent
import app.usecase.LibraryItemsUseCase
import com.quadevo.voxa.compose.organisms.LibraryEmptyStateModel
import com.quadevo.voxa.core.mylibrary.MyLibrarySortOption
import com.quadevo.voxa.core.mylibrary.filteredlist.MyLibraryFilteredListType
import com.quadevo.voxa.data.models.LibraryItemsRequest
import com.quadevo.voxa.data.models.LibraryTab
import library.ui.LibraryStateProvider as TabbedStateProvider
import visits.VisitTracker

/**
 * My Library's filtered list (MyLibraryFilteredListFragment, Koin kind 21; written from its callers,
 * the adapters of library/ui): the user's saved, downloaded or finished titles ([libraryType]), in
 * tabs All / Audiobooks / Ebooks, sorted by the toolbar's sort menu. Saved and finished come from
 * the backend, downloaded from the device's database (LibraryItemsUseCase). A title that leaves the
 * list (unsaved, unmarked, its download removed) leaves the screen.
 */
@Suppress("UNUSED_PARAMETER")
class LibraryFilteredListViewModel(
    val libraryType: MyLibraryFilteredListType,
    planPlaceholder: PlanPlaceholder,
    libraryItemsUseCase: LibraryItemsUseCase,
    downloadStatePresenter: DownloadStatePresenter,
    downloadTracker: ExoDownloadTracker,
    contentItemRoomStore: OfflineMetadataRepository,
    offlineDownloadManager: OfflineDownloadManager,
    visitTracker: VisitTracker,
    contextualMenuFactory: ContextualMenuFactory,
) : LibraryListViewModel(libraryItemsUseCase, downloadStatePresenter, contentItemRoomStore, contextualMenuFactory) {
    override val sortOptions = listOf(
        MyLibrarySortOption.MOST_RECENT,
        MyLibrarySortOption.PROGRESS,
        MyLibrarySortOption.NAME
    )
    override val requestType = when (libraryType) {
        MyLibraryFilteredListType.SAVED -> LibraryItemsRequest.Type.SAVED
        MyLibraryFilteredListType.DOWNLOADED -> LibraryItemsRequest.Type.DOWNLOADED
        MyLibraryFilteredListType.FINISHED -> LibraryItemsRequest.Type.FINISHED
    }

    val libraryTabs = LibraryTab.entries

    /** The tabs, one per library tab; the selected one filters the list (LibraryCallbackAdapter 3). */
    val tabRowModel: Lazy<TabRowModel> = lazy { TabbedStateProvider(this, 1)() as TabRowModel }

    /** The back button, the list's title and the sort button (LibraryStateProvider 2). */
    val toolbarModel: Lazy<ToolbarModel> = lazy { TabbedStateProvider(this, 2)() as ToolbarModel }

    override val contentType: LibraryTab
        get() = TabbedStateProvider(this, 0)() as LibraryTab

    val emptyStateModel = when (libraryType) {
        MyLibraryFilteredListType.SAVED -> LibraryEmptyStateModel.SAVED
        MyLibraryFilteredListType.DOWNLOADED -> LibraryEmptyStateModel.DOWNLOADED
        MyLibraryFilteredListType.FINISHED -> LibraryEmptyStateModel.FINISHED
    }

    override fun listScope(): ScopeBase = FilteredListScope.INSTANCE

    /** The sort button shows the sort option picked last. */
    override fun refreshTitle() {
        toolbarModel.value.rightSideButtons.forEach {
            it.selectedOption.value = selectedSortOption.value
            it.isExpanded.value = false
        }
    }

    override fun onRefresh() {
        pageLoader.refresh()
    }

    override fun onStateChanged(event: SyncEvent) {
        val (entityId, stays) = when {
            event is ContentItemLibraryStateChanged && libraryType == MyLibraryFilteredListType.SAVED ->
                event.entityId to event.newState
            event is ContentItemFinishedStateChanged && libraryType == MyLibraryFilteredListType.FINISHED ->
                event.entityId to event.newState
            event is ContentItemDownloadStateChanged && libraryType == MyLibraryFilteredListType.DOWNLOADED ->
                event.entityId to event.newState
            else -> return
        }
        if (stays) return
        val list = contentListModel() as? ContentItemListState ?: return
        val holder = list.getContentItem(entityId) ?: return
        list.setItems(listOf(holder.contentItem))
        if (list.getItemCount() == 0 && !pageLoader.hasNextPage()) uiState.value = EmptyContentSource.INSTANCE
    }
}
