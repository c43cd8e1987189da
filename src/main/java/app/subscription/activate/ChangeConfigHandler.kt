/*
 * Completes a plan change once customer info has arrived. It copies the old product id and the
 * Google replacement mode from the change config onto the pending PurchaseParams builder, then
 * launches the purchase with that config.
 */
package app.subscription.activate

import app.billing.RevenueCatPlan
import app.billing.SubscriptionChangeConfig
import com.revenuecat.purchases.PurchaseParams
import com.quadevo.voxa.core.myprofile.activateSubscription.ActivateSubscriptionFragment

class ChangeConfigHandler(
    private val builder: PurchaseParams.Builder, private val fragment: ActivateSubscriptionFragment, private val plan: RevenueCatPlan
) : Function1<Any?, Unit> {
    override fun invoke(arg: Any?) {
        val changeConfig = arg as SubscriptionChangeConfig
        builder.apply {
            // Each setting is applied only when it is non-null; otherwise the builder keeps what
            // its creator set.
            changeConfig.oldSubscriptionIdForPurchaseParams?.let { oldProductId(it) }
            changeConfig.googleProrationMode?.let { googleReplacementMode(it) }
        }
        fragment.launchPurchase(plan, builder.build(), changeConfig)
    }
}
