/*
 * Dispatches on caseIndex, which is fixed at construction. Index 0 treats the event as a
 * PlayerAction, and any other index treats it as an ActivityResult. The casts throw on a
 * mismatched event type, so each event source needs its own instance.
 */
package app.audiobook

import androidx.activity.result.ActivityResult
import app.main.events.SetKeepScreenOnEvent
import app.player.OpenPlayer
import com.quadevo.voxa.data.models.EntityId

/**
 * Handles the player actions emitted by the audiobook page (case 0) and the result of the
 * battery optimization request (case 1) for [PlayerFragment2].
 */
internal class PlayerEventHandler(
    private val caseIndex: Int,
    private val owner: PlayerFragment2,
) {
    operator fun invoke(event: Any?) {
        when (caseIndex) {
            0 -> when (val action = event as PlayerAction) {
                is SavePlayer -> {
                    val playerViewModel = owner.playerViewModel
                    val newContentItem = action.contentItem
                    val contentItem = newContentItem
                    // A different id, including when no item is loaded, replaces the player's
                    // item, updates its resource id and issues a save for the new id. The same id
                    // only issues OpenPlayer(true).
                    if (playerViewModel.contentItem.value?.id != contentItem.id) {
                        playerViewModel.contentItem.value = contentItem
                        playerViewModel.updateCurrentResourceId()
                        playerViewModel.commands.value = app.player.SavePlayer(EntityId(contentItem.id))
                    } else {
                        playerViewModel.commands.value = OpenPlayer(true)
                    }
                }
                is SetKeepScreenOnFlag -> {
                    owner.mainViewModel.events.value = SetKeepScreenOnEvent(action.enabled)
                }
                else -> Unit
            }
            else -> {
                val result = event as ActivityResult
                // The request is made again without a launcher, and then the result code is passed
                // to batteryOptimizationManager.
                owner.baseViewModel.requestBatteryExemption(null)
                owner.baseViewModel.batteryOptimizationManager.updateState(result.resultCode)
            }
        }
    }
}
