package app.ui2

import com.revenuecat.purchases.models.SubscriptionOption

/** MembershipEventHandler's and ProfileLoadHandler's events on PaywallViewModel.eventSource. Written from their sends. */

/** A plan's change button: the option to change to. */
class ShowSubscriptionEvent(val subscriptionOption: SubscriptionOption)

/** The current plan's button: the cancel flow starts. */
class CancelMembershipStarted private constructor() {
    companion object {
        @JvmField
        val INSTANCE = CancelMembershipStarted()
    }
}

/** The store's name, resolved (ProfileLoadHandler). */
class ProfileLoaded(val storeName: String)

/** Sent after ProfileLoaded: the profile's load is done. */
class ProfileLoadComplete private constructor() {
    companion object {
        @JvmField
        val INSTANCE = ProfileLoadComplete()
    }
}
