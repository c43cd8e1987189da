/*
 * Loads replacement offerings on the IO dispatcher after a RevenueCat error, then hands the
 * original error and the mapped result to onResult.
 */
package app.billing

import com.revenuecat.purchases.PurchasesError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ErrorResultHandler(
    private val viewModel: SubscriptionManager,
    private val isPurchase: Boolean,
    private val onResult: (PurchasesError, NewOfferings?) -> Unit,
    private val error: PurchasesError
) {
    suspend fun execute() {
        val mapper: SubscriptionOfferHelper = viewModel.revenueCatModelMapper
        // loadNewOfferings gets null offerings here, so it maps without a fetched Offerings value.
        val mapped: NewOfferings = withContext(Dispatchers.IO) { loadNewOfferings(mapper, null, isPurchase) }
        onResult.invoke(error, mapped)
    }
}
