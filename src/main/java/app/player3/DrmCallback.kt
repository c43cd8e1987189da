package app.player3

import app.player.SetPlaybackSpeed
import app.player.SetSleepSchedule
import com.quadevo.voxa.core.player.optionsDialog.sleepDialog.ScheduleSleepOptions
import com.quadevo.voxa.core.player.optionsDialog.speedDialog.PlaybackSpeedOptions
import app.player.PlayerViewModel as PlayerSharedViewModel

/**
 * The player screen's callbacks (PlayerFragmentObserver), PlayerActionReference's kinds 4 to 7:
 * kind 4, a speed chosen in the speed dialog (changePlaybackSpeed); kind 5, a sleep option chosen
 * in the sleep dialog (changeSleepSchedule), both posted to the shared player view model's
 * commands, which MainActivity applies to the player service; kind 6, the chapter index (the
 * title shows the chapter playing); kind 7, the speed playing (setPlaybackSpeed: the speed
 * button's text). Written from those calls.
 */
class DrmCallback(val kind: Int, val target: Any) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            4 -> (target as PlayerSharedViewModel).commands.setValue(SetPlaybackSpeed(value as PlaybackSpeedOptions))
            5 -> (target as PlayerSharedViewModel).commands.setValue(SetSleepSchedule(value as ScheduleSleepOptions))
            6 -> {
                val viewModel = target as PlayerViewModel
                val index = value as Int? ?: return
                val item = viewModel.playerSharedViewModel.contentItem.value ?: return
                viewModel.titleText.value = item.chapterList?.chapters?.getOrNull(index)?.title ?: item.title
            }
            // A speed of 1.5 shows as "1.5 x", with the default locale's decimal separator.
            else -> (target as PlayerViewModel).speedText.value = String.format("%.1f x", (value as PlaybackSpeedOptions).value)
        }
    }
}
