package app.ui2

import analytics.AnalyticsTracker
import androidx.lifecycle.ViewModel
import app.billing.SubscriptionManager
import app.locale2.StoreLocaleManager
import app.persistence.SharedPrefsPersistence
import events.EventChannel

/**
 * The view model of the paywall's change-plan offers, as Koin's definition builds it (a Boolean the
 * caller supplies, then the subscription, analytics and store managers). Written from its callers:
 * MembershipEventHandler (a plan's button) reads its managers and sends on [eventSource]. No screen
 * of the first commit resolves it, and nothing subscribes to its events.
 */
class PaywallViewModel(
    val flag: Boolean,
    private val subscriptionManager: SubscriptionManager,
    private val analyticsManager: AnalyticsTracker,
    private val localizationManager: StoreLocaleManager
) : ViewModel() {

    /** The screen's one-off events: ShowSubscriptionEvent, CancelMembershipStarted. */
    val eventSource = EventChannel<Any?>()

    fun getProfileManager(): SharedPrefsPersistence = subscriptionManager.sharedPrefsPersistence

    fun getAnalyticsManager(): AnalyticsTracker = analyticsManager

    fun getLocalizationManager(): StoreLocaleManager = localizationManager
}
