/*
 * Receives fetched offerings and launches a coroutine in the view model's scope. Variant 0 maps
 * them with OfferingsLoader, and every other variant uses OfferingsPurchaseHandler.
 */
package app.billing

import com.revenuecat.purchases.Offerings
import kotlinx.coroutines.launch

class OfferingsCallback(
    private val variant: Int,
    private val viewModel: SubscriptionManager,
    private val callback: (Any?) -> Unit
) : (Offerings) -> Unit {

    override fun invoke(offerings: Offerings) {
        when (variant) {
            0 -> {
                // invoke returns at once; callback fires later from the launched coroutine.
                viewModel.launch { OfferingsLoader(offerings, viewModel, callback).execute() }
            }
            else -> {
                viewModel.launch { OfferingsPurchaseHandler(offerings, viewModel, callback).execute() }
            }
        }
    }
}
