package app.subscription.activate

import com.quadevo.voxa.core.myprofile.activateSubscription.ActivateSubscriptionFragment
import org.koin.core.parameter.parametersOf

/**
 * Branches 0 to 2 run an action and return Unit. Any other branch returns Koin parameters holding
 * the trigger, which is ActionTrigger.dismiss when none is set.
 */
class ActivateSubscriptionActionHandler(
    private val fragment: ActivateSubscriptionFragment, private val branch: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (branch) {
            1, 2 -> runAction()
            else -> {
                val trigger =
                    fragment.triggerViewModel.trigger ?: ActionTrigger.dismiss
                return parametersOf(trigger)
            }
        }
        return Unit
    }

    private fun runAction() {
        when (branch) {
            // (Branch 0, a dialog on a dialog event, labels and DialogActionCallback that exist
            // nowhere, is in ActivateSubscriptionUnbuiltParts.kt; nothing constructs it.)
            1 -> {
                val job = fragment.viewModel.navigator
                // navigator can be null when nothing is running. It is cancelled only if present,
                // and with no cause.
                if (job != null) {
                    job.cancel(null)
                }
            }
            else -> fragment.viewModel.navigateBack()
        }
    }
}
