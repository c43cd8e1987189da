package app.myaccount

import app.billing.RevenueCatTrialData
import com.revenuecat.purchases.PurchasesError

class PurchaseResultHandler(
    private val viewModel: SubscriptionDetailsViewModel,
    onDone: SubscriptionRefresher,
    private val kind: Int
) : (Any?) -> Unit {
    private val onDone: () -> Unit = onDone

    override fun invoke(result: Any?) {
        // Kind 0 expects RevenueCatTrialData, or null when there are no offerings, and any other
        // kind a PurchasesError. Any other type throws ClassCastException. onDone runs after
        // either branch.
        when (kind) {
            0 -> {
                val trialData = result as RevenueCatTrialData?
                viewModel.mutableSubscriptionDetails.value = trialData
                onDone()
            }
            else -> {
                val purchasesError = result as PurchasesError
                purchasesError.toString()
                onDone()
            }
        }
    }
}
