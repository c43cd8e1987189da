/*
 * Holds the player screen's UI state and turns toolbar and contextual menu taps into navigation
 * events or commands. Closing and opening the content page go out through navigationEvents, and
 * the fragment's observer turns them into commands on the shared view model. The MORE button's
 * anchor holds the contextual menu. refreshBookmarkButton builds that menu off the main thread,
 * and as a download listener the view model patches it when the current episode's download state
 * or progress changes. The listener is added in init and removed in onCleared.
 */
package app.player3

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import app.content.ui.ContextualMenuFactory
import app.content.ui.ContextualMenuModel
import app.content.ui.DownloadMenuItemInserter
import app.content.ui.PlayerMenuBuilder
import app.content.ui.ToolbarButtonModel
import app.content.ui.ToolbarModel
import app.ebook.offline.DownloadListener
import app.network.EventLiveData
import app.ui.fragment.BaseViewModel
import app.ui.fragment.NavigateEvent
import app.usecase.AddBookmarkUseCase
import analytics.AnalyticsTracker
import app.download.indicator.CardEvent
import androidx.media3.exoplayer.ExoPlayer
import app.player.PlayerViewModel as PlayerSharedViewModel
import com.quadevo.voxa.compose.molecules.PlayerContextualMenuAction
import com.quadevo.voxa.compose.molecules.ToolbarButtonType
import com.quadevo.voxa.core.myprofile.activateSubscription.ActivateSubscriptionFragmentTrigger
import com.quadevo.voxa.shared.utils.offline.DownloadState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PlayerViewModel(
    val playerSharedViewModel: PlayerSharedViewModel,
    val addBookmarksUseCase: AddBookmarkUseCase,
    val analyticsManager: AnalyticsTracker,
    val contextualMenuModelMapper: ContextualMenuFactory
) : BaseViewModel(),
    DownloadListener {

    val toolbarState = ToolbarModel(
        leftSideButtons = listOf(
            ToolbarButtonModel(
                type = ToolbarButtonType.COLLAPSE,
            )
        ),
        title = null,
        rightSideButtons = listOf(
            ToolbarButtonModel(
                type = ToolbarButtonType.MORE,
            )
        )
    )
    val navigationEvents = EventLiveData()
    /**
     * Both names refer to the same EventLiveData object, so posting to either reaches the same
     * observers.
     */
    val navigationEventsFlow: EventLiveData = navigationEvents

    /**
     * Filled with the service's ExoPlayer when the player service binds.
     */
    val playerState = mutableStateOf<ExoPlayer?>(null)
    val titleText = mutableStateOf("")
    val sleepTimerActive = mutableStateOf(false)
    val authorText = mutableStateOf("")
    val speedText = mutableStateOf("")

    init {
        getFeedStore().addListener(this)
    }

    override fun onContextualAction(
        extra: Any?,
        action: CardEvent
    ): Boolean {
        // The base class gets the first chance; only actions it does not handle reach the player
        // cases, and false reports the action as unhandled.
        if (super.onContextualAction(extra, action)) {
            return true
        }
        when (action) {
            PlayerContextualMenuAction.OPEN_BOOKMARKS -> {
                events.post(NavigateEvent(ActionOnlyNavDirections(2131361918)))
                return true
            }

            // Goes through navigationEvents rather than events, so the fragment observer opens the
            // details page only when a current episode exists.
            PlayerContextualMenuAction.OPEN_CONTENT_PAGE -> {
                navigationEvents.post(OpenContentPage)
                return true
            }

            else -> return false
        }
    }

    override fun handleNavigation(item: ToolbarButtonModel) {
        super.handleNavigation(item)
        // A collapse tap becomes ClosePlayer, which the fragment observer turns into
        // ClosePlayerCommand.
        if (item.type == ToolbarButtonType.COLLAPSE) {
            navigationEvents.post(
                ClosePlayer
            )
        }
    }

    override fun onActivateSubscription(trigger: ActivateSubscriptionFragmentTrigger) {
        playerSharedViewModel.commands.post(app.player.ClosePlayer.INSTANCE)
        super.onActivateSubscription(trigger)
    }

    /**
     * The MORE button, the only right-side button; its anchor holds the contextual menu model.
     */
    val firstToolbarButton: ToolbarButtonModel
        get() = toolbarState.rightSideButtons[0]

    /** A toolbar button (PlayerActionReference kind 0): the base navigation, which opens its menu. */
    fun onToolbarButtonClick(model: ToolbarButtonModel) = handleNavigation(model)

    /**
     * With no current episode the menu is collapsed and cleared; otherwise the download state is
     * fetched, the menu is built on Dispatchers.Default, and the result is assigned back in
     * viewModelScope.
     */
    fun refreshBookmarkButton() {
        val contentItem = playerSharedViewModel.currentEpisode
        if (contentItem == null) {
            firstToolbarButton.apply {
                isExpanded.value = false
                anchor.value = null
            }
            return
        }

        viewModelScope.launch {
            val downloadState = getFeedStore().getDownloadState(contentItem)
            val filledPlayerDefaultMenuModel = withContext(Dispatchers.Default) {
                PlayerMenuBuilder(contextualMenuModelMapper, contentItem, downloadState).build()
            }
            firstToolbarButton.apply {
                anchor.value = filledPlayerDefaultMenuModel
            }
        }
    }

    override fun onDownloadStateChanged(
        contentItemId: String,
        downloadState: DownloadState
    ) {
    }

    override suspend fun onDownloadStateChangedSuspend(
        contentItemId: String,
        downloadState: DownloadState
    ) {
        // Events for any item but the current episode are ignored, so a download of another item
        // leaves the menu untouched.
        val contentItem = playerSharedViewModel.currentEpisode ?: return
        if (contentItem.id != contentItemId) {
            return
        }

        val filledPlayerDefaultMenuModel =
            firstToolbarButton.anchor.value
        // The existing menu model goes to DownloadMenuItemInserter off the main thread, and its
        // result replaces the anchor value.
        firstToolbarButton.anchor.value = withContext(Dispatchers.Default) {
            DownloadMenuItemInserter(filledPlayerDefaultMenuModel as ContextualMenuModel?, contextualMenuModelMapper, contentItem, downloadState).insert()
        }
    }

    override fun onDownloadProgress(
        contentItemId: String,
        progress: Float
    ) {
        val contentItem = playerSharedViewModel.currentEpisode ?: return
        if (contentItem.id != contentItemId) {
            return
        }
        // Progress updates the existing menu model in place instead of assigning a new anchor
        // value; nothing happens if no menu has been built yet.
        firstToolbarButton.anchor.value?.let {
            ContextualMenuFactory.updateDownloadProgress(
                it as ContextualMenuModel,
                progress
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Pairs with the registration in init so the feed store stops calling a cleared view
        // model.
        getFeedStore().removeListener(this)
    }


}
