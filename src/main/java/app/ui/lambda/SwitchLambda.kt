/*
 * Dispatches on caseIndex to one of several callbacks in a subscription purchase flow, casting the
 * three captured values to whatever that case needs. Case 19 hands fetched offerings to a
 * HandleOfferingsTask launched on the SubscriptionManager. Case 20 compares the customer's active
 * subscription with the chosen option and passes a SubscriptionChangeConfig to a callback. Case 21
 * reports a PurchasesError through three callbacks in a fixed order. The creator must match each
 * caseIndex with captures of the types that case casts to, or invoke throws ClassCastException.
 */
package app.ui.lambda

import app.billing.HandleOfferingsTask
import app.billing.SubscriptionCatalog
import app.billing.SubscriptionChangeConfig
import app.billing.SubscriptionManager
import app.billing.SubscriptionOfferHelper
import logging.DebugLog
import app.ui.fragment.LoadingState
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.models.GoogleReplacementMode
import com.revenuecat.purchases.models.GoogleSubscriptionOption
import com.revenuecat.purchases.models.SubscriptionOption
import com.quadevo.voxa.core.myprofile.activateSubscription.ActivateSubscriptionFragmentTrigger
import com.quadevo.voxa.data.models.SubscriptionKind
import com.quadevo.voxa.data.models.SubscriptionStatus
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch

// The cases R8 merged in from Compose foundation and UI, Navigation, Coil and kotlinx.coroutines,
// and the content page's and coupons' lazy-list bodies (Compose compiler output), were moved as
// written to SwitchLambdaLibraryCases.kt, which stays out (not-yet-built.txt, README).

class SwitchLambda(
    @JvmField val caseIndex: Int,
    @JvmField val capturedFirst: Any?,
    @JvmField val capturedSecond: Any?,
    @JvmField val capturedThird: Any?
) : Lambda<Any?>(1), (Any?) -> Any? {


    /**
     * Every handled case returns Unit; the result only matters for the function type.
     */
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            19 -> {
                val offerings = p1 as Offerings
                val manager = capturedFirst as SubscriptionManager
                manager.launch(
                    block = HandleOfferingsTask(
                        manager,
                        offerings,
                        capturedSecond as ActivateSubscriptionFragmentTrigger,
                        capturedThird as (Any?) -> Any?,
                        null
                    )
                )
                Unit
            }
            20 -> {
                val info = p1 as CustomerInfo
                // Only the first active subscription is used. For "prod_a:monthly", splitting on
                // ":" gives currentProductId "prod_a". With no active subscription,
                // currentProductId stays null.
                val activeSubscription = info.activeSubscriptions.firstOrNull()
                val parts = if (activeSubscription != null) activeSubscription.split(":") else null
                var currentProductId = if (parts != null) parts[0] else null
                val manager = capturedFirst as SubscriptionManager
                val option = capturedThird as SubscriptionOption
                val basePlanId = SubscriptionOfferHelper.getProductAndBasePlanId(option)
                val googleOption = if (option is GoogleSubscriptionOption) option else null
                val productId = if (googleOption != null) googleOption.productId else null
                // Choosing the product already owned clears currentProductId, so prorationMode
                // below becomes null, as if nothing were being replaced.
                if (currentProductId == productId) {
                    currentProductId = null
                }
                // Moving from a BASIC product to an UNLIMITED one charges the prorated price at
                // once. Any other change of product is deferred, and with no current product there
                // is no replacement mode.
                val prorationMode = if (currentProductId == null) {
                    null
                } else if (SubscriptionCatalog.subscriptionIdsOfKind(SubscriptionKind.BASIC).contains(currentProductId) &&
                    SubscriptionCatalog.subscriptionIdsOfKind(SubscriptionKind.UNLIMITED).contains(productId)
                ) {
                    GoogleReplacementMode.CHARGE_PRORATED_PRICE
                } else {
                    GoogleReplacementMode.DEFERRED
                }
                // isDeferred is true both for DEFERRED and for the null mode, so only the prorated
                // upgrade yields false.
                val isDeferred = listOf(GoogleReplacementMode.DEFERRED, null).contains(prorationMode)
                val prefs = manager.sharedPrefsPersistence
                // getUserProfile() is read separately for each field, so each field reflects the user as
                // of that read.
                val isTrialing = prefs.getUserProfile()?.subscription?.status == SubscriptionStatus.TRIALING
                val currentInterval = prefs.getUserProfile()?.subscription?.interval
                val currentKind = prefs.getUserProfile()?.subscription?.kind
                // Without a base plan id from the option, the new interval and kind stay null.
                val newInterval = if (basePlanId != null) SubscriptionCatalog.intervalOf(basePlanId) else null
                val newKind = if (basePlanId != null) SubscriptionCatalog.kindOf(basePlanId) else null
                val config = SubscriptionChangeConfig(
                    currentProductId,
                    prorationMode,
                    basePlanId,
                    isDeferred,
                    isTrialing,
                    currentInterval,
                    currentKind,
                    newInterval,
                    newKind
                )
                // the message is built, but only an empty argument list reaches the logger
                config.toString()
                DebugLog.debug()
                (capturedSecond as (Any?) -> Any?).invoke(config)
                Unit
            }
            21 -> {
                val error = p1 as PurchasesError
                (capturedFirst as (Any?) -> Any?).invoke(LoadingState(false))
                error.toString()
                DebugLog.error()
                (capturedSecond as (Any?) -> Any?).invoke(error)
                (capturedThird as () -> Any?).invoke()
                Unit
            }
            else -> {
                // Any other caseIndex expects a Throwable argument; anything else fails the cast
                // with ClassCastException.
                invoke(p1 as Throwable)
                Unit
            }
        }
    }

    /**
     * The body is empty, so these cases have no effect.
     */
    fun invoke(cause: Throwable) {
        // Its cases (kotlinx.coroutines' and Coil's cancellation handlers) were moved out with the others:
        // SwitchLambdaLibraryCases.kt.
    }
}
