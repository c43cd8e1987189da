package app.device

import android.app.ActivityManager
import android.app.usage.UsageStatsManager
import android.content.Context
import android.net.ConnectivityManager
import android.os.PowerManager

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
}
