package device

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Bugsnag

/**
 * Asks for the app's background permissions (battery optimization exemption, background data),
 * which the audio permissions screen offers. Koin gives one instance (DependencyResolver kind 0).
 * Written from the screen's calls (AudioPermissionsActions).
 */
class PermissionsManager {
    /** The system's prompt to exempt the app from battery optimization, for a result. */
    fun requestIgnoreBatteryOptimization(launcher: ActivityResultLauncher<Intent>) {
        launcher.launch(Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:com.quadevo.voxa")))
    }

    /** The prompt's answer, kept as a breadcrumb as the player's exemption prompt keeps its own. */
    fun handleActivityResult(resultCode: Int) {
        Bugsnag.leaveBreadcrumb("background_restriction_exemption_result",
            mapOf("granted" to (resultCode == Activity.RESULT_OK)), BreadcrumbType.MANUAL)
    }

    fun openBatteryOptimizationSettings(activity: Activity) {
        activity.startActivity(Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS))
    }

    fun openBackgroundDataSettings(activity: Activity) {
        activity.startActivity(Intent(Settings.ACTION_IGNORE_BACKGROUND_DATA_RESTRICTIONS_SETTINGS, Uri.parse("package:com.quadevo.voxa")))
    }
}
