/*
 * A single callback class whose kind picks its role. Kind 0 receives the permission launcher's
 * ActivityResult and forwards its result code to the permissions manager. Any other kind receives
 * an AudioPermissionsAction from the view model. It then either refreshes one adapter row or opens
 * the battery-optimization request or a system settings screen through the fragment's permissions
 * manager.
 */
package app.permissions

import androidx.activity.result.ActivityResult
import com.quadevo.voxa.core.myprofile.audioPermissions.AudioPermissionsFragment

internal class AudioPermissionsActions(
    private val kind: Int,
    private val fragment: AudioPermissionsFragment,
) : (Any?) -> Unit {
    override fun invoke(param: Any?) {
        when (kind) {
            0 -> { // result of the permission launcher
                // The param must be an ActivityResult for kind 0; anything else makes this cast
                // throw.
                val result = param as ActivityResult
                fragment.permissionsManager.handleActivityResult(result.resultCode)
            }
            else -> { // action emitted by the screen's view model
                when (val action = param as AudioPermissionsAction) {
                    is UpdateItem -> {
                        // Only the row at the action's position is redrawn, not the whole list.
                        fragment.adapter.notifyItemChanged(action.position)
                    }
                    is RequestIgnoreBatteryOptimization -> {
                        // The request goes through the fragment's permissionLauncher, so the
                        // answer arrives as an ActivityResult.
                        fragment.permissionsManager.requestIgnoreBatteryOptimization(fragment.permissionLauncher)
                    }
                    is OpenBatteryOptimizationSettings -> {
                        fragment.permissionsManager.openBatteryOptimizationSettings(fragment.requireActivity())
                    }
                    is OpenBackgroundDataSettings -> {
                        fragment.permissionsManager.openBackgroundDataSettings(fragment.requireActivity())
                    }
                }
            }
        }
    }
}
