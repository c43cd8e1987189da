/*
 * Click handler that either shows the support-link dialog (kind 0) or asks RevenueCat to restore
 * purchases (any other kind) through the view model.
 */
package app.myaccount

import app.network.StringResource
import app.ui.fragment.AlertDialogConfig
import com.quadevo.voxa.R

class RestoreActions(
    private val kind: Int,
    private val receiver: SubscriptionDetailsViewModel
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> onRestorePurchaseInfoClick()
            else -> onRestorePurchaseClick()
        }
    }

    private fun onRestorePurchaseInfoClick() {
        receiver.events.value = AlertDialogConfig(
            title = null,
            message = StringResource(R.string.support_link, null)
        )
    }

    private fun onRestorePurchaseClick() {
        // After a restore, SubscriptionRefresher kind 1 reruns the subscription observer under
        // runWithLoading.
        receiver.revenueCatManager.restorePurchases(
            onRestored = SubscriptionRefresher(receiver, 1),
            onBaseCommand = receiver.baseCommands
        )
    }
}
