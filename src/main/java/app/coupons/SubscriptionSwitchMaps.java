/*
 * Each table is indexed by an enum constant's ordinal and holds 1 or 2 for the two constants
 * listed, leaving 0 for any other constant. The try blocks catch NoSuchFieldError, so a constant
 * missing from the enum at run time leaves its slot 0 instead of stopping the class from loading.
 */
package app.coupons;

import com.quadevo.voxa.compose.organisms.DiscountCouponsEmptyStateButtonId;
import com.quadevo.voxa.data.models.ReferralCouponStatus;
import com.quadevo.voxa.data.models.SubscriptionType;

// Ordinal lookup tables used by switch statements over these enums.
public abstract class SubscriptionSwitchMaps {
    public static final int[] $SwitchMap$com$quadevo$voxa$data$models$SubscriptionType;
    public static final int[] $SwitchMap$com$quadevo$voxa$data$models$ReferralCouponStatus;
    public static final int[] $SwitchMap$com$quadevo$voxa$compose$organisms$DiscountCouponsEmptyStateButtonId;

    static {
        // Tables are sized by values().length, so every ordinal of the enum as loaded has a slot.
        int[] subscriptionTypes = new int[SubscriptionType.values().length];
        try {
            subscriptionTypes[SubscriptionType.GOOGLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            subscriptionTypes[SubscriptionType.STRIPE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$quadevo$voxa$data$models$SubscriptionType = subscriptionTypes;
        int[] couponStatuses = new int[ReferralCouponStatus.values().length];
        try {
            couponStatuses[ReferralCouponStatus.AVAILABLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            couponStatuses[ReferralCouponStatus.USED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$quadevo$voxa$data$models$ReferralCouponStatus = couponStatuses;
        // The button-id table follows the same pattern: SEE_AVAILABLE_COUPONS maps to 1 and
        // GET_DISCOUNT_COUPONS to 2.
        int[] buttonIds = new int[DiscountCouponsEmptyStateButtonId.values().length];
        try {
            buttonIds[DiscountCouponsEmptyStateButtonId.SEE_AVAILABLE_COUPONS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            buttonIds[DiscountCouponsEmptyStateButtonId.GET_DISCOUNT_COUPONS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$quadevo$voxa$compose$organisms$DiscountCouponsEmptyStateButtonId = buttonIds;
    }
}
