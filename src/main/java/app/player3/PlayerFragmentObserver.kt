/*
 * Handles the player fragment's callbacks in one observer object, and caseIndex fixes each
 * instance to one job. When the player service binds, job 0 stores the binder on the fragment and
 * publishes its ExoPlayer to the base view model. It then registers more observers on the view
 * lifecycle, some of them new instances of this class for player actions, content item changes and
 * sleep option changes. A player action becomes a command on the secondary view model, an option
 * dialog, or a bookmark request sent through the base view model's use case. Every call returns
 * Unit.
 */
package app.player3

import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import app.network.StringResource
import app.observer.FunctionObserver
import app.player.ClosePlayerCommand
import app.player.GoToAudiobookDetails
import app.player.internal.PlayerServiceBinder
import app.player.sleep.SleepOptionsDialogViewModel
import app.ui.fragment.ShowMessage
import com.quadevo.voxa.core.player.optionsDialog.sleepDialog.ScheduleSleepOptions
import com.quadevo.voxa.core.player.optionsDialog.speedDialog.PlaybackSpeedOptions
import com.quadevo.voxa.core.player.player.PlayerFragment
import com.quadevo.voxa.data.models.AddBookmarkRequest
import com.quadevo.voxa.data.models.AddBookmarkRequestWrapper
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.ContentType
import com.quadevo.voxa.data.models.MarkableTypes
import com.quadevo.voxa.data.models.UseCaseResult
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch
import player.speed.PlaybackSpeedSelector

// caseIndex selects the job: 0 service bound, 1 player action, 2 content item change, else sleep option change.
class PlayerFragmentObserver(
    val fragment: PlayerFragment,
    val caseIndex: Int
) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Casts the observed value to the type its job expects, so each instance must be attached only
     * to a source that emits that type; any other type throws ClassCastException.
     */
    override fun invoke(p0: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val binder = p0 as PlayerServiceBinder
                // Without a binding the binder is dropped: no controller is stored and no
                // observers are registered, so later player actions are never handled for this
                // bind.
                if (
                    fragment.binding != null
                ) {
                    // The AddBookmark job reads fragment.playerController, and while it is null
                    // that job builds no request and does nothing.
                    fragment.playerController = binder
                    fragment.baseViewModel.playerState.value = binder.service.exoPlayer
                    val viewModel = fragment.baseViewModel

                    // Each registration is tied to viewLifecycleOwner; navigation events feed job
                    // 1 of a new instance.
                    viewModel.navigationEventsFlow.observe(
                        fragment.viewLifecycleOwner,
                        FunctionObserver(23, PlayerFragmentObserver(fragment, 1))
                    )

                    // Content item changes feed job 2, which rebinds the player and rebuilds the
                    // toolbar menu.
                    fragment.secondaryViewModel.contentItemObservable.observe(
                        fragment.viewLifecycleOwner,
                        FunctionObserver(23, PlayerFragmentObserver(fragment, 2))
                    )
                    fragment.secondaryViewModel.chapterIndexObservable.observe(
                        fragment.viewLifecycleOwner,
                        FunctionObserver(23, DrmCallback(6, fragment.baseViewModel))
                    )
                    fragment.secondaryViewModel.sleepOptionObservable.observe(
                        fragment.viewLifecycleOwner,
                        FunctionObserver(23, DrmCallback(7, fragment.baseViewModel))
                    )
                    // Values from errorStateObservable go to the else job, which reads them as
                    // ScheduleSleepOptions and updates sleepTimerActive.
                    fragment.secondaryViewModel.errorStateObservable.observe(
                        fragment.viewLifecycleOwner,
                        FunctionObserver(23, PlayerFragmentObserver(fragment, 3))
                    )

                }
            }
            1 -> {
                val navEvent = p0 as PlayerAction
                when (navEvent) {
                    is ClosePlayer -> {
                        fragment.secondaryViewModel.commands.post(ClosePlayerCommand)
                    }

                    is OpenPlaybackSpeed -> {
                        // The current speed comes from sleepOptionObservable and falls back to
                        // SPEED_10X when unset; the dialog gets it under the key selected_option
                        // and is shown in the child fragment manager, tagged with its class name.
                        val currentOption =
                            fragment.secondaryViewModel.sleepOptionObservable.value as PlaybackSpeedOptions?
                                ?: PlaybackSpeedOptions.SPEED_10X

                        PlaybackSpeedSelector(
                            DrmCallback(4, fragment.secondaryViewModel)
                        ).apply {
                            arguments =
                                bundleOf("selected_option" to currentOption)
                        }.show(
                            fragment.childFragmentManager,
                            PlaybackSpeedSelector::class.java.name
                        )
                    }

                    is OpenSleepOptions -> {
                        // The sleep dialog follows the same pattern, taking its preselected value
                        // from errorStateObservable and defaulting to NONE.
                        val currentOption =
                            fragment.secondaryViewModel.errorStateObservable.value as ScheduleSleepOptions?
                                ?: ScheduleSleepOptions.NONE
                        SleepOptionsDialogViewModel(
                            DrmCallback(5, fragment.secondaryViewModel)
                        ).apply {
                            arguments =
                                bundleOf("selected_option" to currentOption)
                        }.show(
                            fragment.childFragmentManager,
                            SleepOptionsDialogViewModel::class.java.name
                        )
                    }

                    is OpenContentPage -> {
                        // With no current episode the job returns at once and posts no navigation
                        // command.
                        val contentItem =
                            fragment.secondaryViewModel.currentEpisode ?: return Unit
                        fragment.secondaryViewModel.commands.post(
                            GoToAudiobookDetails(
                                contentItem
                            )
                        )
                    }

                    is AddBookmark -> {
                        val controller = fragment.playerController
                        val playerService = controller?.service
                        // A request is built only when every step is present: a bound service, a
                        // current item, its chapter list and chapters, and a chapter at the
                        // player's current media item index; any missing step yields null.
                        val wrapper = playerService?.let { service ->
                            val currentPosition = service.currentPosition()
                            val currentItem = service.currentItem ?: return@let null
                            val currentChapterList =
                                currentItem.chapterList ?: return@let null
                            val currentChapters =
                                currentChapterList.chapters ?: return@let null
                            val indexOfCurrentPlayedChapter =
                                service.exoPlayer.currentMediaItemIndex
                            val currentChapter =
                                currentChapters[indexOfCurrentPlayedChapter]
                                    ?: return@let null
                            val currentChapterId = currentChapter.id
                            // Only audiobooks get a bookmark, marked as a chapter at the current
                            // playback position with that chapter's id; any other content type
                            // yields null, so nothing is sent.
                            when (service.currentItem?.type) {
                                ContentType.AUDIOBOOK -> {
                                    val request = AddBookmarkRequest(
                                        currentPosition,
                                        currentChapterId,
                                        MarkableTypes.CHAPTER
                                    )
                                    AddBookmarkRequestWrapper(request)
                                }


                                else -> null
                            }
                        }
                        val vm = fragment.baseViewModel
                        // The episode is read before the coroutine starts, so analytics logs the
                        // item that was current when the event was handled, even if playback moves
                        // on while the request runs.
                        val contentItem = vm.playerSharedViewModel.currentEpisode
                        if (wrapper != null) {
                            // The request runs in the view model's scope, so it outlives this
                            // callback but is cancelled when the view model is cleared; on success
                            // a confirmation message is posted and, if an episode was known, the
                            // bookmark is logged.
                            vm.viewModelScope.launch {
                                val result = vm.addBookmarksUseCase.addBookmark(wrapper)
                                if (result is UseCaseResult.Success<*>) {
                                    vm.events.post(
                                        ShowMessage(
                                            StringResource(2132017263, null)
                                        )
                                    )
                                    if (contentItem != null) {
                                        vm.analyticsManager.logAddBookmark(
                                            contentItem
                                        )
                                    }
                                } else if (result is UseCaseResult.Error) {
                                }
                            }
                        }
                    }
                }
            }

            2 -> {
                // A null content item ends the job without touching the player or the menu.
                val contentItem = p0 as ContentItem? ?: return Unit
                fragment.secondaryViewModel.bindPlayer(contentItem)
                fragment.secondaryViewModel.refreshRequested.post(true)
                // refreshBookmarkButton rebuilds the MORE menu from
                // playerSharedViewModel.currentEpisode and clears the menu when that episode is
                // null.
                fragment.baseViewModel.refreshBookmarkButton()
            }

            else -> {
                // Any option other than NONE counts as an active sleep timer (MainActivity's
                // resetPlayback clears it to null).
                val sleepOption = p0 as ScheduleSleepOptions? ?: ScheduleSleepOptions.NONE
                fragment.baseViewModel.sleepTimerActive.value =
                    sleepOption != ScheduleSleepOptions.NONE
            }
        }
        return Unit
    }
}
