/*
 * Continues the flow once the offerings fetch finishes, whether it succeeded or failed. When
 * non-empty cancel reasons are already known, the offers are updated at once. Otherwise
 * LoadCancelReasons first refreshes the profile inside the loading wrapper. A failed fetch passes
 * null offerings, so updateOffers receives a null callback.
 */
package app.cancelsubscription

import com.revenuecat.purchases.Offerings as PurchaseOfferings
import com.revenuecat.purchases.PurchasesError

/**
 * Callback for the offerings fetch: arity 0 receives the offerings, any other arity a [PurchasesError].
 * Known cancel reasons are shown directly, otherwise they are loaded first.
 */
class ReasonsFetchHandler(
    private val viewModel: OfferViewModel,
    private val reasons: List<String>?,
    private val arity: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (arity) {
            0 -> {
                val offerings = value as PurchaseOfferings?
                if (!reasons.isNullOrEmpty()) {
                    viewModel.updateOffers(reasons = reasons, callback = offerings)
                } else {
                    viewModel.runWithLoading(false) {
                        LoadCancelReasons(viewModel, offerings, reasons).run()
                    }
                }
            }
            else -> {
                value as PurchasesError
                if (!reasons.isNullOrEmpty()) {
                    viewModel.updateOffers(reasons = reasons, callback = null)
                } else {
                    viewModel.runWithLoading(false) {
                        LoadCancelReasons(viewModel, null, reasons).run()
                    }
                }
            }
        }

    }
}
