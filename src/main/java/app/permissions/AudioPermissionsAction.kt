package app.permissions

/**
 * What the audio permissions screen's view model asks its fragment to do (DataModel.actions,
 * handled by AudioPermissionsActions kind 1). Written from those callers: no file held them.
 */
sealed class AudioPermissionsAction

/** Redraw the row at [position] (its switch follows the device's state again). */
class UpdateItem(val position: Int) : AudioPermissionsAction()

/** Ask the system to exempt the app from battery optimization. */
object RequestIgnoreBatteryOptimization : AudioPermissionsAction()

/** Open the system's battery optimization settings. */
object OpenBatteryOptimizationSettings : AudioPermissionsAction()

/** Open the system's background data settings for the app. */
object OpenBackgroundDataSettings : AudioPermissionsAction()
