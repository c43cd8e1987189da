/*
 * Applies a coupon to the subscription inside the view model's loading wrapper, then either
 * continues the success flow or emits an alert dialog. The constructor fixes the subscription, the
 * view model and the Int passed to applyDiscount. invoke does nothing at all when the subscription
 * is null.
 */
package app.coupons

import com.quadevo.voxa.R
import com.quadevo.voxa.data.models.Subscription
import com.quadevo.voxa.data.models.UseCaseResult
import app.download.indicator.MultiCaseLambda
import app.ui.fragment.AlertDialogConfig
import app.network.StringResource

class ApplyCouponClick(
    private val view: Subscription?,
    private val help: DiscountCouponsViewModel,
    private val source: Int,
) {

    operator fun invoke() {
        view?.let {
            help.runWithLoading(false) {
                val dir = help.applyCouponUseCase.applyDiscount(source)
                if (dir is UseCaseResult.Success) {
                    // On success the view model's paging tracker is reset before the subscription
                    // is handed to runIfSuccess.
                    help.loadingTracker.reset()
                    help.runIfSuccess(MultiCaseLambda(help, 18, it))
                } else if (dir is UseCaseResult.Error) {
                    // Only an ApiError carries a code and message; any other Error subtype leaves
                    // both null and falls through to the generic message.
                    val code = (dir as? UseCaseResult.Error.ApiError)?.error?.code
                    val message = (dir as? UseCaseResult.Error.ApiError)?.error?.message
                    // The trial message needs both the exact code and a message containing the
                    // trial-days sentence, so an ApiError with that code but a null message still
                    // gets the generic text.
                    val mng = if (code == "stripe_invalid_request" && message != null && message.contains("The maximum number of trial period days is")) {
                        StringResource(R.string.trial_not_applied_message)
                    } else {
                        StringResource(R.string.message_generic_error_occurred)
                    }
                    help.events.emit(
                        AlertDialogConfig(
                            message = mng,
                        ),
                    )
                }
            }
        }
    }
}
