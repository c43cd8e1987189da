package app.cancelsubscription

import app.compose.player.CancelFlowOfferingBasicSubscription
import app.offerings.CancelFlowOfferingTrialExtension

/**
 * Method reference on the view model: arity 0 activates the shown offer,
 * 1 and 2 continue and any other arity navigates back.
 */
class CancelSubscriptionAction(private val receiver: Any, private val arity: Int) : () -> Unit {
    override fun invoke() {
        when (arity) {
            0 -> {
                receiver as OfferViewModel
                // A missing purchase state or any other offering type does nothing.
                when (val offering = receiver.purchaseState.value?.offerScreenModel) {
                    is CancelFlowOfferingBasicSubscription ->
                        receiver.eventChannel.send(ChangeSubscriptionPlan(offering.subscriptionOption))
                    is CancelFlowOfferingTrialExtension -> {
                        // Read before the loading block runs; the analytics event uses this
                        // snapshot.
                        val subscription = receiver.getProfileManager().profile?.subscription

                        receiver.runWithLoading(cancellable = false) {
                            ApplyTrialExtension(receiver, subscription).run()
                        }
                    }
                    else -> Unit
                }
            }
            // Arities 1 and 2 behave identically.
            1 -> (receiver as OfferViewModel).onContinueClick()
            2 -> (receiver as OfferViewModel).onContinueClick()
            else -> (receiver as OfferViewModel).back()
        }
    }
}
