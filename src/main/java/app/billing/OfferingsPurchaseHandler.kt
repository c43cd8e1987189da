/*
 * Builds PurchaseDetails from RevenueCat offerings on the IO dispatcher with the view model's
 * mapper. The result goes to callback after withContext resumes on the caller's dispatcher.
 */
package app.billing

import com.revenuecat.purchases.Offerings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OfferingsPurchaseHandler(
    private val offerings: Offerings,
    private val viewModel: SubscriptionManager,
    private val callback: (PurchaseDetails) -> Unit
) {
    suspend fun execute() {
        val helper: SubscriptionOfferHelper = viewModel.revenueCatModelMapper
        val details: PurchaseDetails = withContext(Dispatchers.IO) { loadPurchaseDetails(helper, offerings) }
        callback(details)
    }
}
