/*
 * Runs a no-argument view model action chosen by arity. For arity 0 it checks the loaded offer
 * screen model. A basic-subscription offer posts a plan change event carrying its subscription
 * option. A one-month trial offer reads the current profile's subscription and applies the
 * extension inside the view model's loading wrapper.
 */
package app.cancelsubscription

import app.compose.player.CancelFlowOffering1MonthFreeTrial
import app.compose.player.CancelFlowOfferingBasicSubscription

/**
 * Method reference on the view model: arity 0 activates the shown offer,
 * 1 and 2 continue and any other arity navigates back.
 */
class CancelSubscriptionAction(private val receiver: Any, private val arity: Int) : () -> Unit {
    override fun invoke() {
        when (arity) {
            0 -> {
                receiver as OfferViewModel
                // With no purchase state, or an offering of any other kind, nothing happens.
                when (val offering = receiver.purchaseState.value?.offerScreenModel) {
                    is CancelFlowOfferingBasicSubscription ->
                        receiver.oneTimeEvents.post(ChangeSubscriptionPlan(offering.subscriptionOption))
                    is CancelFlowOffering1MonthFreeTrial -> {
                        val subscription = receiver.getProfileManager().getUserProfile()?.subscription

                        receiver.runWithLoading(false) {
                            ApplyTrialExtension(receiver, subscription).run()
                        }
                    }
                    else -> Unit
                }
            }
            1 -> (receiver as OfferViewModel).onContinue()
            2 -> (receiver as OfferViewModel).onContinue()
            else -> (receiver as OfferViewModel).navigateBack()
        }
    }
}
