/*
 * Maps a fixed integer index to one dependency type and resolves that type from the Koin scope of
 * the Android component it was given, so one class can act as a lazy supplier for many types. The
 * index is stored at construction but only read when invoke runs. The lookup, and any failure to
 * find a definition, therefore happens at call time. The result is typed Any, so the caller must
 * cast it to the type its index selects.
 */
package app.di.modules

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

/**
 * Resolves one injected dependency, chosen by [index], from the component's Koin scope.
 */
@OptIn(KoinInternalApi::class)
class KoinComponentLookup (private val callbacks: ComponentCallbacks, private val index: Int) : () -> Any {
    /**
     * Each call asks getKoinScope() again and returns whatever that scope's definition for the
     * chosen type yields. A single definition gives back the same instance every time, and a
     * factory gives a new one.
     */
    override operator fun invoke(): Any {
        // Several indices select the same type. For example, 4, 20, 22, 26 and 28 all resolve
        // SubscriptionManager, so they return the same thing as each other.
        when (index) {
            0 -> return callbacks.getKoinScope().get<app.vibration.Haptics>()
            1 -> return callbacks.getKoinScope().get<analytics.AnalyticsTracker>()
            2 -> return callbacks.getKoinScope().get<app.notification.NotificationHelper>()
            3 -> return callbacks.getKoinScope().get<app.persistence.SharedPrefsPersistence>()
            4 -> return callbacks.getKoinScope().get<app.billing.SubscriptionManager>()
            5 -> return callbacks.getKoinScope().get<app.locale3.BugsnagReporter>()
            6 -> return callbacks.getKoinScope().get<app.network.IpAddressFetcher>()
            7 -> return callbacks.getKoinScope().get<app.notification.NotificationHelper>()
            8 -> return callbacks.getKoinScope().get<analytics.AnalyticsTracker>()
            9 -> return callbacks.getKoinScope().get<app.cache.VolatileMemoryCache>()
            10 -> return callbacks.getKoinScope().get<app.locale2.StoreLocaleManager>()
            11 -> return callbacks.getKoinScope().get<app.network.IpAddressFetcher>()
            12 -> return callbacks.getKoinScope().get<app.data.settings.ContentFeedSettings>()
            13 -> return callbacks.getKoinScope().get<app.share.ShareIntentHelper>()
            14 -> return callbacks.getKoinScope().get<feedback.FeedbackEmailSender>()
            15 -> return callbacks.getKoinScope().get<app.notification.NotificationDeps>()
            16 -> return callbacks.getKoinScope().get<app.support.SupportHelper>()
            17 -> return callbacks.getKoinScope().get<app.persistence.SharedPrefsPersistence>()
            18 -> return callbacks.getKoinScope().get<com.google.android.play.core.review.ReviewManager>()
            19 -> return callbacks.getKoinScope().get<appupdate.AppUpdateDeps>()
            20 -> return callbacks.getKoinScope().get<app.billing.SubscriptionManager>()
            21 -> return callbacks.getKoinScope().get<com.clevertap.android.sdk.CleverTapAPI>()
            22 -> return callbacks.getKoinScope().get<app.billing.SubscriptionManager>()
            23 -> return callbacks.getKoinScope().get<app.cache.VolatileMemoryCache>()
            24 -> return callbacks.getKoinScope().get<review.banner.ReviewBannerManager>()
            25 -> return callbacks.getKoinScope().get<app.cache.VolatileMemoryCache>()
            26 -> return callbacks.getKoinScope().get<app.billing.SubscriptionManager>()
            27 -> return callbacks.getKoinScope().get<app.persistence.SharedPrefsPersistence>()
            28 -> return callbacks.getKoinScope().get<app.billing.SubscriptionManager>()
        }
        // Any index not matched above, such as -1 or 29, falls through to here and resolves
        // AnalyticsTracker, as indices 1 and 8 do, and no error is raised for it.
        return callbacks.getKoinScope().get<analytics.AnalyticsTracker>()
    }
}
