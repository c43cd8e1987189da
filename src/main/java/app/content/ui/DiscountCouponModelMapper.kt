package app.content.ui

import app.coupons.DiscountCouponsViewModel
import app.network.StringResource
import com.quadevo.voxa.R
import com.quadevo.voxa.data.models.ReferralCoupon

/** A page of the backend's referral coupons as the coupons list's rows, in order, each with the list's one title. */
class DiscountCouponModelMapper {
    operator fun invoke(items: List<ReferralCoupon>, viewModel: DiscountCouponsViewModel): List<DiscountCouponModel> =
        items.map { DiscountCouponModel(it.usedAt, it.id, StringResource(R.string.discount_coupon_title)) }
}
