/*
 * Requests one page of referral coupons filtered by a required status.
 */
package com.quadevo.voxa.data.models

data class GetReferralCouponsRequest(
    val page: Int,
    val status: ReferralCouponStatus,
)
