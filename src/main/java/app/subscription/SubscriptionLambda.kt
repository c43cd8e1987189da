package app.subscription

import androidx.fragment.app.Fragment
import analytics.AnalyticsTracker
import app.billing.SubscriptionChangeConfig
import app.billing.RevenueCatPlan
import app.callbacks.OnSetIconCallback
import app.core.dispatch.IconModel
import app.core.dispatch.SwitchLambda
import app.util.navigatorOrNull
import com.quadevo.voxa.core.myprofile.activateSubscription.ActivateSubscriptionFragment
import com.quadevo.voxa.shared.analytics.AnalyticsPlatformName
import kotlin.jvm.internal.A_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * One callable that runs one of three actions picked by tag. Each public constructor fixes the tag
 * and the types first, second and third are cast to in invoke.
 */
class SubscriptionLambda private constructor(
    private val tag: Int,
    private val flag: Boolean,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
) : Function0<Unit> {

    constructor(holder: SubscriptionStateHolder, volume: A_2, level: A_2) :
        this(0, false, holder, volume, level)

    constructor(holder: SwitchLambda, icon: IconModel, flag: Boolean, onSetIcon: OnSetIconCallback) :
        this(1, flag, holder, icon, onSetIcon)

    constructor(
        config: SubscriptionChangeConfig?,
        fragment: ActivateSubscriptionFragment,
        plan: RevenueCatPlan?,
        reactivated: Boolean,
    ) : this(2, reactivated, config, fragment, plan)

    override fun invoke() {
        // Any tag other than 0 or 1 runs the checkout path.
        when (tag) {
            0 -> updateSubscriptionState()
            1 -> updateIcon()
            else -> logCheckout()
        }
    }

    private fun updateSubscriptionState() {
        val holder = first as SubscriptionStateHolder
        val scope: CoroutineScope = holder.scope
        val currentState = holder.isActive()
        // Progress is reset and an animation started only when the active state changes. The
        // target is the player level when turning on and 0 when turning off.
        if (currentState != flag) {
            holder.active.value = flag
            holder.progress.set(0.0f)
            val target = if (flag) holder.player.level() else 0.0f
            scope.launch { holder.animateTo(target) }
        }
        // Volume is set on every call, even when the state did not change.
        val newValue = (second as A_2).C
        holder.volume.set(newValue)
        val nextValue = (third as A_2).C
        // The player level changes only when it differs, and it animates only while active. An
        // inactive holder keeps the new level without animating.
        if (holder.player.level() != nextValue) {
            holder.player.set(nextValue)
            if (holder.isActive()) {
                scope.launch { holder.animateTo(nextValue) }
            }
        }
    }

    private fun updateIcon() {
        val holder = first as SwitchLambda
        val icon = second as IconModel
        val onSetIcon = third as Function1<IconModel, Unit>
        // The callback fires only for a new icon on an enabled holder with nothing pending. The
        // fields below are stored in every case, so the next call compares against this icon.
        if (holder.icon != icon && holder.enabled && !holder.pending) {
            onSetIcon(icon)
        }
        holder.icon = icon
        holder.flag = flag
        holder.callback = onSetIcon
    }

    private fun logCheckout() {
        val config = first as SubscriptionChangeConfig?
        if (config != null) {
            val fragment = second as ActivateSubscriptionFragment
            val tracker = fragment.accountManager.value as AnalyticsTracker
            tracker.logMembershipChange(
                config.oldSubscriptionIdForPurchaseParams,
                config.fromSubscriptionInterval,
                config.fromSubscriptionKind,
                config.toSubscriptionInterval,
                config.toSubscriptionKind,
            )
        } else {
            val fragment = second as ActivateSubscriptionFragment
            val tracker = fragment.accountManager.value as AnalyticsTracker
            val plan = third as RevenueCatPlan
            val interval = plan.interval
            // Any non-null trial length, even zero, counts as a trial.
            val trialFlag = plan.trialLength != null
            val platforms = tracker.getPlatforms(AnalyticsPlatformName.FIREBASE)
            val intervalName = interval.name.lowercase()
            val kindName = plan.kind.name.lowercase()
            tracker.dispatch(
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
            tracker.dispatch(
                "checkout",
                tracker.getPlatforms(AnalyticsPlatformName.PINTEREST),
                mapOf(
                    Pair("currency", plan.priceCurrency),
                    Pair("value", plan.firstPrice),
                ),
            )
        }
        // Navigating back runs on both paths and is skipped once the fragment is no longer added.
        val fragment: Fragment = second as ActivateSubscriptionFragment
        if (fragment.isAdded) {
            fragment.navigatorOrNull()?.navigateBack()
        }
    }
}
