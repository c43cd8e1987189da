/*
 * Runs one of several fragment actions, picked by a branch number fixed at construction, so one
 * Function0 class can serve as several no-argument callbacks. Branches 0 to 2 act on the
 * fragment's baseViewModel and return Unit. Any other branch returns Koin parameters that hold the
 * trigger view model's current trigger, or ActionTrigger.dismiss when that trigger is null.
 */
package app.subscription.activate

import app.ui.fragment.AlertDialogConfig
import app.network.StringResource
import com.quadevo.voxa.core.myprofile.activateSubscription.ActivateSubscriptionFragment
import org.koin.core.parameter.parametersOf

class ActivateSubscriptionActionHandler(
    private val fragment: ActivateSubscriptionFragment, private val branch: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (branch) {
            0, 1, 2 -> runAction()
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
            0 -> {
                val viewModel = fragment.baseViewModel
                // The title is null, so only the message is set; the positive button is wired to
                // DialogActionCallback with branch 0 on this same view model.
                viewModel.dialogEvent.value =
                    AlertDialogConfig(
                        title = null,
                        message = StringResource(2132017972, null),
                        negativeButtonRes = 2132017974,
                        positiveButtonRes = 2132017973,
                        onPositiveClick = DialogActionCallback(viewModel, 0)
                    )
            }
            1 -> {
                val job = fragment.baseViewModel.navigator
                // When navigator is null, branch 1 does nothing.
                if (job != null) {
                    job.cancel(null)
                }
            }
            else -> fragment.baseViewModel.navigateBack()
        }
    }
}
