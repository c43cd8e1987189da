/*
 * Resolves one dependency from Koin through the given ComponentCallbacks, chosen by kind, and
 * returns it untyped, so the caller casts it. Kinds 1, 2 and 3 all resolve VolatileMemoryCache,
 * and NotificationHelper comes back for kinds 8 and 12 and for any kind outside 0 to 14.
 */
package app.permissions

import android.content.ComponentCallbacks
import app.auth3.FacebookLoginController
import app.auth3.GoogleSignInHelper
import app.auth3.LocalizationHolder
import app.cache.VolatileMemoryCache
import device.PermissionsManager
import fcm.FcmManager
import features.FeatureManager
import feedback.FeedbackEmailSender
import app.locale2.StoreLocaleManager
import app.notification.NotificationHelper
import org.koin.android.ext.android.get
import app.player2.PlayerInactivityMonitor
import app.persistence.SharedPrefsPersistence

internal class DependencyResolver(
    private val kind: Int,
    private val callbacks: ComponentCallbacks,
) : () -> Any? {
    /**
     * Each call resolves again through get, so the returned instance depends on how that type is
     * registered in Koin.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> callbacks.get<PermissionsManager>()
        1 -> callbacks.get<VolatileMemoryCache>()
        2 -> callbacks.get<VolatileMemoryCache>()
        3 -> callbacks.get<VolatileMemoryCache>()
        4 -> callbacks.get<GoogleSignInHelper>()
        5 -> callbacks.get<FacebookLoginController>()
        6 -> callbacks.get<LocalizationHolder>()
        7 -> callbacks.get<PlayerInactivityMonitor>()
        8 -> callbacks.get<NotificationHelper>()
        9 -> callbacks.get<FeatureManager>()
        10 -> callbacks.get<FeedbackEmailSender>()
        11 -> callbacks.get<SharedPrefsPersistence>()
        12 -> callbacks.get<NotificationHelper>()
        13 -> callbacks.get<StoreLocaleManager>()
        14 -> callbacks.get<FcmManager>()
        else -> callbacks.get<NotificationHelper>()
    }
}
