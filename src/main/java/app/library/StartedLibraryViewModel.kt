/*
 * Backs the started-items library list: it requests STARTED items across all tabs, offers three
 * sort options, and shows three filter cards (saved, downloaded, finished) with counts. Sync
 * events adjust the matching card's count in place by the event's sign. Refresh, count changes and
 * profile switches all go through restartObservation, which reloads the counts with
 * loadFavoriteStats only when a count is unknown or a refresh is pending. Removing an item from
 * the started list first posts a confirmation dialog, and only its positive button launches
 * contentItemSuspendAction for that item.
 */
package app.library

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.library.ui.LibraryListViewModel
import app.network.StringResource
import app.ui.fragment.AlertDialogConfig
import app.usecase.GetFavoriteResourcesStatsUseCase
import app.usecase.LibraryItemsUseCase
import app.usecase.RemoveContentItemUseCase
import app.offline.OfflineMetadataRepository
import app.sync.ContentItemDownloadStateChanged
import app.sync.ContentItemFinishedStateChanged
import app.sync.ContentItemLibraryStateChanged
import app.sync.SyncEvent
import app.download.indicator.CardEvent
import app.download.indicator.LibraryCardModel
import app.content.ui.ContextualMenuFactory
import app.content.ui.DownloadStatePresenter
import app.content.ui.HeaderWithOptionModel
import app.content.ui.ToolbarModel
import com.quadevo.voxa.compose.atoms.LibraryCardType
import com.quadevo.voxa.R
import com.quadevo.voxa.compose.molecules.ContentItemContextualMenuAction
import com.quadevo.voxa.compose.organisms.LibraryEmptyStateModel
import com.quadevo.voxa.core.mylibrary.MyLibrarySortOption
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.LibraryItemsRequest
import com.quadevo.voxa.data.models.LibraryTab
import com.quadevo.voxa.data.models.UseCaseResult
import com.quadevo.voxa.data.models.UserProfile
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

class StartedLibraryViewModel(
    internal val getFavoriteResourcesStatsUseCase: GetFavoriteResourcesStatsUseCase,
    internal val deleteStartedResourceUseCase: RemoveContentItemUseCase,
    getLibraryItemsUseCase: LibraryItemsUseCase,
    detailedContentItemModelMapper: DownloadStatePresenter,
    contentItemRoomStore: OfflineMetadataRepository,
    contextualMenuModelMapper: ContextualMenuFactory,
) : LibraryListViewModel(
    getLibraryItemsUseCase,
    detailedContentItemModelMapper,
    contentItemRoomStore,
    contextualMenuModelMapper
) {
    val titleState = ToolbarModel(
        title = StringResource(R.string.my_started_title, null),
    )

    val scrollOffset = mutableStateOf(0f)

    internal val savedFilter = LibraryCardModel(LibraryCardType.SAVED)
    internal val downloadedFilter = LibraryCardModel(LibraryCardType.DOWNLOADED)
    internal val finishedFilter = LibraryCardModel(LibraryCardType.FINISHED)

    val filters = listOf(savedFilter, downloadedFilter, finishedFilter)
    override val sortOptions = listOf(
        MyLibrarySortOption.MOST_RECENT,
        MyLibrarySortOption.PROGRESS,
        MyLibrarySortOption.NAME
    )
    override val requestType = LibraryItemsRequest.Type.STARTED
    override val contentType = LibraryTab.ALL
    val emptyStateModel = LibraryEmptyStateModel.ROOT
    /**
     * The header starts with the title of the sort option selected at construction, and
     * refreshTitle keeps it in step afterwards.
     */
    val placeholderState = HeaderWithOptionModel(StringResource(R.string.my_progress, null)).apply {
        pendingOption.value = selectedSortOption.value.title
    }

    private var refreshJob: Job? = null
    /**
     * Set by onRefresh and by a profile change, and cleared inside the reload job, so
     * restartObservation can tell whether counts must be reloaded even when all three are known.
     */
    internal val pendingRefresh = AtomicBoolean(false)

    private fun adjustCount(filter: LibraryCardModel, delta: Int) {
        // A null count means unknown and stays null rather than becoming a number; otherwise it is
        // clamped at zero, so a count of 0 with delta -1 stays 0.
        val newCount = filter.countState.value?.plus(delta)?.coerceAtLeast(0)
        filter.setCount(newCount)
    }

    override fun onContextualAction(any: Any?, action: CardEvent): Boolean {
        // Actions the superclass handles win; only unhandled actions on a ContentItem can reach
        // the remove-from-started case.
        if (super.onContextualAction(any, action)) return true
        val item = any as? ContentItem ?: return false
        if (action == ContentItemContextualMenuAction.REMOVE_FROM_STARTED_LIST) {
            val warnDialogState = AlertDialogConfig(
                title = StringResource(R.string.delete_started_title, null),
                message = StringResource(R.string.delete_started_msg, null),
                positiveButtonRes = R.string.ok,
                negativeButtonRes = R.string.cancel,
                onPositiveClick = {
                    viewModelScope.launch { contentItemSuspendAction(item) }
                }
            )
            events.post(warnDialogState)
            return true
        }
        return false
    }

    override fun onStateChanged(event: SyncEvent) {
        when (event) {
            is ContentItemLibraryStateChanged -> adjustCount(savedFilter, event.sign)
            is ContentItemDownloadStateChanged -> adjustCount(downloadedFilter, event.sign)
            is ContentItemFinishedStateChanged -> adjustCount(finishedFilter, event.sign)
            else -> {}
        }
    }

    override fun refreshTitle() {
        val sort = selectedSortOption.value
        placeholderState.pendingOption.value = sort.title
    }

    override fun onRefresh() {
        pageLoader.refresh()
        // Marked after the page reload and before restartObservation, so the counts are reloaded
        // even when none of them is null.
        pendingRefresh.set(true)
        restartObservation()
    }

    override fun onCountChanged(count: Int) {
        super.onCountChanged(count)
        restartObservation()
    }

    override fun onUserProfileChanged(profile: UserProfile?, changed: Boolean) {
        super.onUserProfileChanged(profile, changed)
        // Only saved and finished are reset to null, which makes the next restartObservation
        // reload; the downloaded count is kept.
        if (changed) {
            pendingRefresh.set(true)
            savedFilter.setCount(null)
            finishedFilter.setCount(null)
            pageLoader.pendingRefresh.set(true)
        }
    }

    private fun restartObservation() {
        // Reload only when some count is still unknown or a refresh was requested
        if (filters.none { it.countState.value == null }) {
            if (!pendingRefresh.get()) return
        }
        // Cancelling the previous job leaves only the latest reload to write counts.
        refreshJob?.cancel()
        // Reload the filter counts
        refreshJob = viewModelScope.launch {
            // Cleared when the job starts, so a refresh requested while it runs sets the flag
            // again and causes another reload on the next restart.
            pendingRefresh.set(false)
            loadFavoriteStats(this)
        }
    }
}
