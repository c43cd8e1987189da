/*
 * Turns a one-argument callback into a call on a MainActivity or PlayerViewModel, with kind
 * choosing the member that receives the argument. Numeric arguments are narrowed with toInt, and
 * kinds 2, 4 and 5 write the argument straight into a state holder's value. A receiver or argument
 * of the wrong type for its kind fails with a cast exception when invoked.
 */
package app.main.events

import app.player.PlayerViewModel
import com.quadevo.voxa.core.MainActivity
import com.quadevo.voxa.core.player.optionsDialog.sleepDialog.ScheduleSleepOptions
import com.quadevo.voxa.core.player.optionsDialog.speedDialog.PlaybackSpeedOptions
import com.quadevo.voxa.core.player.playerservice.DockPlayerState
import com.quadevo.voxa.core.playerinactivitynotice.InactivityNoticeBottomSheetContentModel

// Bound method references on MainActivity and PlayerViewModel; kind selects the target method.
class MainEventRouter(
    private val kind: Int,
    private val receiver: Any,
) : Function1<Any?, Unit> {

    override fun invoke(arg: Any?) {
        // Any kind other than 0 to 5 goes to the inactivity-notice handler, the only branch that
        // accepts a null argument; the other branches cast arg to a non-null type, so null there
        // throws.
        when (kind) {
            // Any boxed number is accepted, e.g. a Long 3 selects menu item 3.
            0 -> (receiver as MainActivity).onMenuItemSelected((arg as Number).toInt())
            1 -> (receiver as MainActivity).onBottomNavBackStackChanged((arg as Number).toInt())
            2 -> (receiver as PlayerViewModel).dockPlayerState.value = arg as DockPlayerState
            3 -> (receiver as PlayerViewModel).selectChapter((arg as Number).toInt())
            // The player screen reads the sleep option from errorState and the speed from
            // sleepOption (PlayerFragmentObserver).
            4 -> (receiver as PlayerViewModel).errorState.value = arg as ScheduleSleepOptions
            5 -> (receiver as PlayerViewModel).sleepOption.value = arg as PlaybackSpeedOptions
            else -> (receiver as MainActivity).onInactivityNoticeBottomSheetContentModelChanged(
                arg as InactivityNoticeBottomSheetContentModel?,
            )
        }
    }
}
