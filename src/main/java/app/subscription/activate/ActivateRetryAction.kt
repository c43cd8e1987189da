/*
 * Holds retry callbacks keyed by caseIndex: 0 restarts restorePurchases with a new index 1
 * callback, 1 sends ClearCache, and any other index clears isLoading and sends DismissAction.
 */
package app.subscription.activate

import app.ui.fragment.ClearCache

internal class ActivateRetryAction(
    private val caseIndex: Int,
    private val viewModel: ActivateSubscriptionViewModel
) : () -> Unit {

    override fun invoke() {
        when (caseIndex) {
            0 -> viewModel.restorePurchases(
                context = viewModel.context,
                revenueCatCallback = ActivateRetryAction(1, viewModel),
                getUserUseCase = viewModel.getUserUseCase
            )
            // This is the callback that ActivateClickAction hands to restorePurchases for the
            // restore button.
            1 -> viewModel.events.send(ClearCache)
            else -> {
                val state = viewModel.getState()
                if (state != null) {
                    state.isLoading.value = false
                }
                viewModel.eventChannel.send(DismissAction.instance)
            }
        }
    }
}
