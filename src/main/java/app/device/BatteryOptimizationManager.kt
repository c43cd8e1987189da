package app.device

import android.app.ActivityManager
import android.app.usage.UsageStatsManager
import android.content.Context
import android.net.ConnectivityManager
import android.os.PowerManager
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Bugsnag

/**
 * The system services that tell how the device restricts the app in the background: battery
 * optimization and idle mode, the standby bucket, background restriction and data saver. Each is
 * looked up on first use.
 */
class BatteryOptimizationManager(private val context: Context) {
    @JvmField
    val powerManager: Lazy<PowerManager> = lazy { context.getSystemService(Context.POWER_SERVICE) as PowerManager }

    @JvmField
    val usageStatsManager: Lazy<UsageStatsManager> = lazy { context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager }

    @JvmField
    val activityManager: Lazy<ActivityManager> = lazy { context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager }

    @JvmField
    val connectivityManager: Lazy<ConnectivityManager> = lazy { context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager }

    /** Asks the system to exempt the app from battery optimization (the audiobook page's dialog). */
    fun requestExemption(launcher: ActivityResultLauncher<Intent>?) {
        launcher?.launch(
            Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:${context.packageName}"))
        )
    }

    /** The answer to that request, left for error reports as a breadcrumb. */
    fun updateState(resultCode: Int) {
        Bugsnag.leaveBreadcrumb(
            "background_restriction_exemption_answered",
            mapOf("result_code" to resultCode, "exempt" to powerManager.value.isIgnoringBatteryOptimizations(context.packageName)),
            BreadcrumbType.MANUAL
        )
    }
}
