/*
 * Maps RevenueCat offerings into NewOfferings on the IO dispatcher using the view model's mapper.
 * Once withContext resumes on the caller's dispatcher, the result goes to callback.
 */
package app.billing

import com.revenuecat.purchases.Offerings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OfferingsLoader(
    private val offerings: Offerings,
    private val viewModel: SubscriptionManager,
    private val callback: (NewOfferings) -> Unit,
) {
    suspend fun execute() {
        val mapper: SubscriptionOfferHelper = viewModel.revenueCatModelMapper
        val result: NewOfferings = withContext(Dispatchers.IO) { loadOfferingsCoroutine(offerings, mapper) }
        callback.invoke(result)
    }
}
