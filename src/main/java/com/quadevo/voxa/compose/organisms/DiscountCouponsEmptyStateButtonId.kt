/*
 * Two constants that name the buttons of the discount-coupons empty state.
 */
package com.quadevo.voxa.compose.organisms

enum class DiscountCouponsEmptyStateButtonId {
    SEE_AVAILABLE_COUPONS,
    GET_DISCOUNT_COUPONS,
}
