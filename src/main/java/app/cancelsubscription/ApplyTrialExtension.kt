/*
 * Applies the trial-extension coupon through the view model's use case and turns its result into
 * view model events. On success it shows a dialog, dispatches a MEMBERSHIP_OFFER analytics event
 * and then posts RestartApp. On error it notifies Bugsnag, shows a different dialog and also posts
 * RestartApp, so both outcomes end with a restart request.
 */
package app.cancelsubscription

import app.network.StringResource
import app.ui.fragment.AlertDialogConfig
import app.main.events.RestartApp
import com.bugsnag.android.Bugsnag
import com.quadevo.voxa.core.cancelsubscription.UnableToApplyOfferException
import com.quadevo.voxa.data.models.Subscription
import com.quadevo.voxa.data.models.UseCaseResult

class ApplyTrialExtension(
    private val viewModel: OfferViewModel,
    private val subscription: Subscription?
) {
    suspend fun run() {
        // Any result other than Success or Error is ignored, so no dialog, report or restart
        // follows.
        when (val result = viewModel.applyTrialExtensionCouponUseCase.run()) {
            is UseCaseResult.Success -> {
                viewModel.events.value = AlertDialogConfig(null, StringResource(2132017771, null))
                val analyticsManager = viewModel.analyticsManager
                // With a null subscription, all three subscription fields are sent as null values
                // instead of failing.
                analyticsManager.dispatch(
                    "MEMBERSHIP_OFFER",
                    analyticsManager.defaultPlatforms,
                    listOf(
                        "name" to "CANCEL TRIAL FREE MONTH",
                        "subscription_interval" to subscription?.interval?.name?.lowercase(),
                        "subscription_type" to subscription?.type?.name?.lowercase(),
                        "subscription_kind" to subscription?.kind?.name?.lowercase()
                    )
                )
                viewModel.events.value = RestartApp
            }
            is UseCaseResult.Error -> {
                Bugsnag.notify(
                    UnableToApplyOfferException(
                        "Unable to apply a free trial 1 month extension: $result"
                    )
                )
                viewModel.events.value = AlertDialogConfig(null, StringResource(2132017777, null))
                viewModel.events.value = RestartApp
            }
            else -> Unit
        }
    }
}
