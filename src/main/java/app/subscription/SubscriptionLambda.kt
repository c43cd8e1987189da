/*
 * Records a subscription purchase or plan change with analytics, then leaves the
 * activate-subscription screen. The public constructor fixes tag 2 and stores the config, fragment
 * and plan in untyped slots, which logCheckout casts back. With a change config, it logs a
 * membership change. Without one, it sends a Firebase checkout event and a Pinterest checkout
 * event built from the plan.
 */
package app.subscription

import androidx.fragment.app.Fragment
import analytics.AnalyticsTracker
import app.billing.SubscriptionChangeConfig
import app.billing.RevenueCatPlan
import androidx.navigation.fragment.NavHostFragment
import com.quadevo.voxa.core.myprofile.activateSubscription.ActivateSubscriptionFragment
import com.quadevo.voxa.shared.analytics.AnalyticsPlatformName

class SubscriptionLambda private constructor(
    private val tag: Int,
    private val flag: Boolean,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
) : Function0<Unit> {

    constructor(
        config: SubscriptionChangeConfig?,
        fragment: ActivateSubscriptionFragment,
        plan: RevenueCatPlan?,
        reactivated: Boolean,
    ) : this(2, reactivated, config, fragment, plan)

    override fun invoke() {
        // Any tag other than 0 or 1 runs the checkout path (tags 0 and 1, compose library code R8
        // merged in: SubscriptionLambdaUnbuiltBranches.kt).
        when (tag) {
            else -> logCheckout()
        }
    }

    private fun logCheckout() {
        // A non-null config means an existing subscription is changing. Null means a new checkout,
        // where the plan must be non-null or its cast below throws.
        val config = first as SubscriptionChangeConfig?
        if (config != null) {
            val fragment = second as ActivateSubscriptionFragment
            val tracker = fragment.accountManager
            tracker.logMembershipChange(
                config.isCurrentlyInTrial,
                config.fromSubscriptionInterval,
                config.fromSubscriptionKind,
                config.toSubscriptionInterval,
                config.toSubscriptionKind,
            )
        } else {
            val fragment = second as ActivateSubscriptionFragment
            val tracker = fragment.accountManager
            val plan = third as RevenueCatPlan
            val interval = plan.interval
            // Any non-null trialLength marks the checkout as a trial, whatever its value.
            val trialFlag = plan.trialLength != null
            val platforms = tracker.getPlatforms(AnalyticsPlatformName.FIREBASE)
            val intervalName = interval.name.lowercase()
            val kindName = plan.kind.name.lowercase()
            // subscription_type is always "google". The reactivated value comes from the
            // constructor's flag, not from the plan.
            tracker.track(
                "MEMBERSHIP_COMPLETE_CHECKOUT",
                platforms,
                mapOf(
                    Pair("subscription_interval", intervalName),
                    Pair("subscription_type", "GOOGLE".lowercase()),
                    Pair("subscription_kind", kindName),
                    Pair("trial", trialFlag),
                    Pair("reactivated", flag),
                ),
            )
            // Pinterest gets only the currency and the plan's first price, with none of the
            // Firebase event's fields.
            tracker.track(
                "checkout",
                tracker.getPlatforms(AnalyticsPlatformName.PINTEREST),
                mapOf(
                    Pair("currency", plan.priceCurrency),
                    Pair("value", plan.firstPrice),
                ),
            )
        }
        val fragment: Fragment = second as ActivateSubscriptionFragment
        // Both branches end here. Navigation is skipped when the fragment is no longer attached,
        // so a late callback does not navigate from a detached fragment.
        if (fragment.isAdded) {
            NavHostFragment.findNavController(fragment).navigateUp()
        }
    }
}
