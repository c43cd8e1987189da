/*
 * Starts a plan change from the subscription dialog once the change configuration is known. It
 * builds RevenueCat PurchaseParams for the fragment's activity and the chosen option, adding the
 * old product and the replacement mode when the config has them. It then passes them to the
 * fragment's SubscriptionManager, with the loading indicator wired to DialogEventHandler variant 0
 * and errors dropped.
 */
package app.ui2

import androidx.fragment.app.FragmentActivity
import app.billing.SubscriptionChangeConfig
import app.billing.SubscriptionManager
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.models.GoogleReplacementMode
import com.revenuecat.purchases.models.SubscriptionOption
import app.reader.suspend.SubscriptionDialogFragment

class PurchaseChangeHandler(
    val fragment: SubscriptionDialogFragment,
    val subscriptionOption: SubscriptionOption
) : (SubscriptionChangeConfig) -> Unit {

    override fun invoke(o: SubscriptionChangeConfig) {
        val changeConfig: SubscriptionChangeConfig = o
        val activity: FragmentActivity = fragment.requireActivity()
        val builder = PurchaseParams.Builder(activity, subscriptionOption)
        val oldId = changeConfig.oldSubscriptionIdForPurchaseParams
        // Without an old product id the purchase goes through as a plain purchase rather than as a
        // replacement of the current subscription.
        if (oldId != null) {
            builder.oldProductId(oldId)
        }
        val proration: GoogleReplacementMode? = changeConfig.googleProrationMode
        if (proration != null) {
            builder.googleReplacementMode(proration)
        }
        val params: PurchaseParams = builder.build()
        val subscriptionManager = fragment.serviceLazy.value
        subscriptionManager.purchaseProduct(
            params,
            subscriptionPlatformId = if (changeConfig.updatePendingProductIdOnBackend) changeConfig.newProductId else null,
            // A completed change is confirmed with the dialog that tells when the new plan starts.
            onComplete = {
                subscriptionManager.showSubscriptionInfo(changeConfig.googleProrationMode, fragment.viewModel.baseCommands)
            },
            onError = PurchaseErrorHandler.IGNORE,
            onSignedDataSent = DialogEventHandler(fragment, 0),
        )
    }
}
