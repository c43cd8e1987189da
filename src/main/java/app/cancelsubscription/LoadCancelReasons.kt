/*
 * Refreshes the user profile from the library repository, then updates the offers. On success it
 * uses the refreshed profile's cancel reasons, on error the caller's reasons, and any other result
 * leaves the offers untouched.
 */
package app.cancelsubscription

import com.revenuecat.purchases.Offerings as PurchaseOfferings
import com.quadevo.voxa.data.models.UseCaseResult

class LoadCancelReasons(
    private val viewModel: OfferViewModel,
    private val callback: PurchaseOfferings?,
    private val reasons: List<String>?
) {
    suspend fun run() {
        when (viewModel.getLibraryRepository().fetchUserProfile()) {
            is UseCaseResult.Success -> {
                viewModel.updateOffers(
                    reasons = viewModel.getProfileManager().getUserProfile()?.profile?.cancelReasons,
                    callback = callback
                )
            }
            is UseCaseResult.Error -> {
                viewModel.updateOffers(reasons = reasons, callback = callback)
            }
            else -> Unit
        }
    }
}
