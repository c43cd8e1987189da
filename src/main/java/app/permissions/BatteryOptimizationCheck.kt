/*
 * Ignores its Boolean argument and posts an action to the view model's actions. Kind 0 always
 * posts OpenBackgroundDataSettings, and any other kind chooses between requesting the battery
 * exemption and opening the optimization settings.
 */
package app.permissions

internal class BatteryOptimizationCheck(
    private val kind: Int,
    private val viewModel: DataModel,
) : (Boolean) -> Unit {
    override fun invoke(param: Boolean) {
        when (kind) {
            0 -> {
                viewModel.actions.value = OpenBackgroundDataSettings
            }
            else -> {
                // Ask for the exemption only while the app is still battery-optimized
                viewModel.actions.value =
                    if (!viewModel.systemServices.powerManager.value.isIgnoringBatteryOptimizations("com.quadevo.voxa")) {
                        RequestIgnoreBatteryOptimization
                    } else {
                        OpenBatteryOptimizationSettings
                    }
            }
        }
    }
}
