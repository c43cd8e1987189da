/*
 * Holds a trigger carrying a coupon id, compared by value. Two instances with the same id are
 * equal. Integer.hashCode returns the id itself, so ApplyCoupon(42).hashCode() is 42.
 */
package app.subscription.activate;

import com.quadevo.voxa.core.myprofile.activateSubscription.ActivateSubscriptionFragmentTrigger;

public final class ApplyCoupon implements ActivateSubscriptionFragmentTrigger {
    public final int couponId;

    public ApplyCoupon(int couponId) {
        this.couponId = couponId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ApplyCoupon)) {
            return false;
        }
        ApplyCoupon that = (ApplyCoupon) other;
        return this.couponId == that.couponId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.couponId);
    }

    @Override
    public final String toString() {
        return "ApplyCoupon(couponId=" + this.couponId + ")";
    }
}
