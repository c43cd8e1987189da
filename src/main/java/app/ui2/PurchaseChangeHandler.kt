package app.ui2

import androidx.fragment.app.FragmentActivity
import app.billing.SubscriptionChangeConfig
import app.billing.SubscriptionManager
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.models.GoogleReplacementMode
import com.revenuecat.purchases.models.SubscriptionOption
import app.download.indicator.PurchaseCallback
import functions.Function1Action
import kotlin.jvm.internal.Lambda

class PurchaseChangeHandler(
    val fragment: SubscriptionDialogFragment,
    val subscriptionOption: SubscriptionOption
) : Lambda<Unit>(1), Function1Action<SubscriptionChangeConfig, Unit> {

    override fun invoke(o: SubscriptionChangeConfig) {
        val changeConfig: SubscriptionChangeConfig = o
        val activity: FragmentActivity = fragment.requireActivity()
        val builder = PurchaseParams.Builder(activity, subscriptionOption)
        val oldId = changeConfig.getOldSubscriptionIdForPurchaseParams()
        // The old product and proration mode are set only when the config supplies them; otherwise
        // the builder keeps its defaults.
        if (oldId != null) {
            builder.oldProductId(oldId)
        }
        val proration: GoogleReplacementMode? = changeConfig.getGoogleProrationMode()
        if (proration != null) {
            builder.googleReplacementMode(proration)
        }
        val params: PurchaseParams = builder.build()
        // The pending product id goes to the backend only when the config asks for it. Purchase
        // errors are ignored here, and DialogEventHandler variant 0 drives the loading dialog.
        SubscriptionManager.purchaseProduct(
            fragment.serviceLazy.value as SubscriptionManager,
            params,
            null,
            if (changeConfig.getUpdatePendingProductIdOnBackend()) changeConfig.newProductId else null,
            PurchaseCallback(fragment, 14, changeConfig),
            PurchaseErrorHandler.IGNORE,
            DialogEventHandler(fragment, 0),
            null,
            null,
            // bit mask of the arguments left at their defaults
            194
        )
        return
    }
}
