/*
 * Builds a purchase-success callback that ignores the transaction and customer info, sets the
 * purchase state to true, then launches a coroutine on the subscription manager that syncs the
 * subscription for the given index and identifier.
 */
package app.content.ui

import app.billing.SubscriptionManager
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.models.StoreTransaction
import kotlinx.coroutines.launch

internal fun PurchaseSuccessLambda(
    onPurchaseStateChange: (Boolean) -> Unit,
    subscriptionManager: SubscriptionManager,
    index: Int?,
    identifier: String,
    onSuccess: () -> Unit,
    onFinished: () -> Unit,
): (StoreTransaction?, CustomerInfo) -> Unit = { _, customerInfo ->
    onPurchaseStateChange(true)
    subscriptionManager.launch {
        subscriptionManager.syncSubscription(index, identifier, onPurchaseStateChange, onSuccess, onFinished)
    }
}
