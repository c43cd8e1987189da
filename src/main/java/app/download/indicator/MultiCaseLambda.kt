package app.download.indicator

import app.coupons.DiscountCouponsViewModel
import app.network.StringResource
import app.ui.fragment.AlertDialogConfig
import com.quadevo.voxa.R

/**
 * A lambda the compiler merged by shape, by [case]; 18 (ApplyCouponClick) runs once a coupon was
 * applied and the profile fetched again: the coupons screen tells that the coupon was applied.
 */
class MultiCaseLambda(private val receiver: Any?, private val case: Int, private val captured: Any?) : () -> Unit {
    override fun invoke() {
        (receiver as DiscountCouponsViewModel).events.post(AlertDialogConfig(message = StringResource(R.string.discount_coupon_applied)))
    }
}
