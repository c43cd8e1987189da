/*
 * Holds a total count and the list of referral coupons returned.
 */
package com.quadevo.voxa.data.models

data class GetReferralCouponsResult(
    val total: Int,
    val items: List<ReferralCoupon>,
)
