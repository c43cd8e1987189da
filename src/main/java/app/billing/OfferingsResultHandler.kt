/*
 * Maps offerings into NewOfferings on the IO dispatcher and passes the result to callback.
 */
package app.billing

import com.revenuecat.purchases.Offerings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OfferingsResultHandler(
    private val viewModel: SubscriptionManager,
    private val offerings: Offerings,
    private val isPurchase: Boolean,
    private val callback: (NewOfferings) -> Unit
) {
    suspend fun execute() {
        val helper: SubscriptionOfferHelper = viewModel.revenueCatModelMapper
        // isPurchase is forwarded unchanged, so loadNewOfferings decides how the flag shapes the
        // result.
        val result: NewOfferings = withContext(Dispatchers.IO) { loadNewOfferings(helper, offerings, isPurchase) }
        callback(result)
    }
}
