/*
 * Handles a paywall button press for a PaywallViewModel that is bound as the reference's receiver.
 * A ChangePlan button sends ShowSubscriptionEvent carrying its subscription option. The
 * DefaultPlanItem singleton first records a MEMBERSHIP_CANCEL_START analytics event describing the
 * stored subscription, then sends CancelMembershipStarted. Buttons that are not plan items, and
 * plan items that are neither of these two, do nothing.
 */
package app.ui2

import com.quadevo.voxa.data.models.Subscription
import com.quadevo.voxa.data.models.SubscriptionInterval
import com.quadevo.voxa.data.models.SubscriptionKind
import com.quadevo.voxa.data.models.SubscriptionType
import com.quadevo.voxa.data.models.UserProfile
import analytics.AnalyticsTracker
import app.content.ui.DefaultPlanItem
import app.content.ui.ChangePlan
import app.content.ui.PlanItemModel
import com.quadevo.voxa.compose.atoms.StandardButtonAction as StandardButtonModel
import app.persistence.SharedPrefsPersistence
import app.subscription.activate.send
import java.util.Locale
import kotlin.jvm.internal.FunctionReference
import kotlin.Pair as Pair2
import kotlin.jvm.functions.Function1 as Function1Action

class MembershipEventHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) : FunctionReference(arity, receiver, owner, name, signature, flags),
    Function1Action<StandardButtonModel, Any?> {

    override fun invoke(o1: StandardButtonModel) {
        val button = o1
        val receiver = this.receiver as PaywallViewModel
        if (button is PlanItemModel) {
            if (button is ChangePlan) {
                receiver.eventSource.send(ShowSubscriptionEvent(button.subscriptionOption))
            } else if (button == DefaultPlanItem.INSTANCE) {
                receiver.getProfileManager()
                // The profile comes from shared preferences; a missing profile, subscription or
                // field leaves that value null, and its pair is still sent with the null value.
                val profile: UserProfile? = SharedPrefsPersistence.getUserProfile()
                val subscription: Subscription? = profile?.subscription
                val interval: SubscriptionInterval? = subscription?.interval
                val type: SubscriptionType? = subscription?.type
                val kind: SubscriptionKind? = subscription?.kind
                val analytics: AnalyticsTracker = receiver.getAnalyticsManager()
                val params = analytics.defaultPlatforms
                val pairs = arrayOfNulls<Pair2<*, *>>(3)
                // Locale.ROOT keeps lowercasing independent of the device language, so the same
                // enum name yields the same value regardless of device locale.
                val s2: String? = interval?.name?.lowercase(Locale.ROOT)
                pairs[0] = Pair2("subscription_interval", s2)
                val s4: String? = type?.name?.lowercase(Locale.ROOT)
                pairs[1] = Pair2("subscription_type", s4)
                val s: String? = kind?.name?.lowercase(Locale.ROOT)
                pairs[2] = Pair2("subscription_kind", s)
                // The three pairs go out in the order interval, type, kind, to the tracker's
                // default platforms.
                analytics.dispatch("MEMBERSHIP_CANCEL_START", params, listOf(*pairs))
                // The cancel flow starts only after the analytics event has been dispatched.
                receiver.eventSource.send(CancelMembershipStarted.INSTANCE)
            }
        }
        return
    }
}
