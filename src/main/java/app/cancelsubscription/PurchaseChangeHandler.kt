/*
 * Builds RevenueCat purchase parameters for a subscription change and hands them to the profile
 * view model, which is cast to a subscription manager. On completion it shows the subscription
 * info dialog. Errors go to PurchaseErrorReporter, and signed-data notifications are forwarded
 * together with the fragment.
 */
package app.cancelsubscription

import app.closures.MultiCaseLambda
import app.billing.SubscriptionChangeConfig
import app.billing.SubscriptionManager
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.models.SubscriptionOption
import com.quadevo.voxa.core.cancelsubscription.CancelSubscriptionFragment

/**
 * Starts the purchase of [option] using the given subscription change config.
 */
class PurchaseChangeHandler(
    private val fragment: CancelSubscriptionFragment,
    private val option: SubscriptionOption
) : (SubscriptionChangeConfig) -> Unit {

    override fun invoke(config: SubscriptionChangeConfig) {
        // requireActivity throws if the fragment is not attached, so this handler must run while
        // it is.
        val activity = fragment.requireActivity()
        val builder = PurchaseParams.Builder(activity, option)
        // The old product id and the replacement mode are set only when the config supplies them;
        // otherwise the builder's defaults apply.
        config.oldSubscriptionIdForPurchaseParams?.let(builder::oldProductId)
        config.googleProrationMode?.let(builder::googleReplacementMode)
        val params = builder.build()
        val subscriptionManager = fragment.profileViewModel.value as SubscriptionManager
        subscriptionManager.purchaseProduct(
            params,
            subscriptionPlatformId = if (config.updatePendingProductIdOnBackend) config.newProductId else null,
            // A completed change is confirmed with the dialog that tells when the new plan starts.
            onComplete = {
                subscriptionManager.showSubscriptionInfo(config.googleProrationMode, fragment.viewModel.baseCommands)
            },
            onError = PurchaseErrorReporter,
            onSignedDataSent = { MultiCaseLambda(24, fragment).invoke(it) }
        )
    }
}
