/*
 * Returns one Android system service from services.context, chosen by kind: 0 gives the activity
 * manager, 1 the connectivity manager, 2 the power manager, and any other value the usage stats
 * manager.
 */
package app.system

import android.app.ActivityManager
import android.app.usage.UsageStatsManager
import android.content.Context
import android.net.ConnectivityManager
import android.os.PowerManager
import kotlin.jvm.internal.Lambda

class SystemServiceProvider(
    @JvmField val services: SystemServices,
    @JvmField val kind: Int,
) : Lambda<Any>(0), () -> Any {

    override operator fun invoke(): Any {
        return when (kind) {
            0 -> services.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Kind 1 looks the service up by class rather than by name; if any lookup returns
            // null, its cast throws.
            1 -> services.context.getSystemService(ConnectivityManager::class.java) as ConnectivityManager
            2 -> services.context.getSystemService(Context.POWER_SERVICE) as PowerManager
            else -> services.context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        }
    }
}
