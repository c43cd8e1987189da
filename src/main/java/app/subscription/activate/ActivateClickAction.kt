/*
 * Runs one paywall button's behaviour, chosen by caseIndex, against the shared
 * ActivateSubscriptionViewModel: going back, the licence alert, restoring purchases, the terms and
 * privacy links, the purchase click, and clearing or dismissing the loading state.
 * ActivateSubscriptionContent creates one instance per button with indexes 0 to 7, so each index
 * here must stay matched to its argument position there.
 */
package app.subscription.activate

import androidx.lifecycle.viewModelScope
import app.network.StringResource
import app.ui.fragment.AlertDialogConfig
import app.ui.fragment.OpenPrivacyPolicy
import app.ui.fragment.OpenTermsAndConditions
import com.quadevo.voxa.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class ActivateClickAction(
    private val caseIndex: Int,
    private val viewModel: ActivateSubscriptionViewModel
) : () -> Unit {

    override fun invoke() {
        when (caseIndex) {
            0 -> viewModel.navigateBack()
            1 -> viewModel.events.send(
                AlertDialogConfig(
                    title = null,
                    message = StringResource(R.string.alert_licence_message)
                )
            )
            // Restore passes an ActivateRetryAction with index 1 as its callback, so invoking that
            // callback sends ClearCache.
            2 -> viewModel.restorePurchases(
                context = viewModel.context,
                revenueCatCallback = ActivateRetryAction(1, viewModel),
                getUserUseCase = viewModel.getUserUseCase
            )
            3 -> viewModel.events.send(OpenTermsAndConditions)
            4 -> viewModel.events.send(OpenPrivacyPolicy)
            5 -> {
                // Further purchase clicks are ignored while this five second job is active.
                val navigator = viewModel.navigator
                // The five second job starts even when there is no state or no selected plan, so
                // such a click still blocks purchase clicks for five seconds.
                if (navigator == null || !navigator.isActive) {
                    viewModel.navigator = viewModel.viewModelScope.launch {
                        delay(5000)
                    }
                    val state = viewModel.getState()
                    if (state != null) {
                        val planId = state.selectedPlan.value
                        if (planId != null) {
                            viewModel.eventChannel.send(PurchaseSubscription(planId))
                        }
                    }
                }
            }
            6 -> {
                val state = viewModel.getState()
                if (state != null) {
                    state.isLoading.value = false
                }
            }
            else -> {
                // Index 7 and any other value do what index 6 does and also send DismissAction.
                val state = viewModel.getState()
                if (state != null) {
                    state.isLoading.value = false
                }
                viewModel.eventChannel.send(DismissAction.instance)
            }
        }
    }
}
