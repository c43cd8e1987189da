/*
 * Three eligibility outcomes for a plan: default trial, coupon trial, or no offer.
 */
package com.quadevo.voxa.shared.purchase

enum class RevenueCatPlanEligibility {
    TRIAL_DEFAULT,
    TRIAL_FROM_COUPON,
    NO_OFFER
}
