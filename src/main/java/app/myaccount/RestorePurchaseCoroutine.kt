/*
 * Reactivates the subscription through the view model's use case. On success it posts a
 * confirmation dialog event, then restarts subscription observation under loading. Any other
 * result does nothing.
 */
package app.myaccount

import app.network.StringResource
import app.ui.fragment.AlertDialogConfig
import com.quadevo.voxa.R
import com.quadevo.voxa.data.models.UseCaseResult
import kotlinx.coroutines.CoroutineScope

class RestorePurchaseCoroutine(
    private val viewModel: SubscriptionDetailsViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (viewModel.reactivateSubscriptionUseCase.run()) {
            is UseCaseResult.Success -> {
                viewModel.events.value = AlertDialogConfig(
                    title = StringResource(R.string.alert_subscription_restored, null),
                    message = StringResource(R.string.alert_subscription_restored_message, null),
                    negativeButtonRes = R.string.cancel,
                    positiveButtonRes = 2132017811
                )
                // The cast lets the observer object be passed where runWithLoading expects a
                // suspend block with a CoroutineScope receiver.
                @Suppress("UNCHECKED_CAST")
                viewModel.runWithLoading(
                    false,
                    SubscriptionObserverCoroutine(viewModel, null) as suspend CoroutineScope.() -> Unit
                )
            }
            else -> {}
        }
    }
}
