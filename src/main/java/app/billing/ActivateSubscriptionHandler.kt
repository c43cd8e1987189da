/*
 * Picks a RevenueCat offering for the subscription-activation screen on the IO dispatcher and
 * passes it, or null, to callback.
 */
package app.billing

import com.revenuecat.purchases.Offerings
import com.quadevo.voxa.core.myprofile.activateSubscription.ActivateSubscriptionFragmentTrigger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ActivateSubscriptionHandler(
    private val viewModel: SubscriptionManager,
    private val offerings: Offerings,
    private val trigger: ActivateSubscriptionFragmentTrigger,
    private val callback: (RevenueCatOffering?) -> Unit
) {
    suspend fun execute() {
        val helper: SubscriptionOfferHelper = viewModel.revenueCatModelMapper
        @Suppress("UNCHECKED_CAST")
        val result: RevenueCatOffering? = withContext(Dispatchers.IO, GoalUiState(offerings, helper, trigger, null) as suspend CoroutineScope.() -> RevenueCatOffering?)
        callback(result)
    }
}
