/*
 * Holds a purchase action for one RevenueCatPlan, compared by plan. equals tolerates a null plan,
 * but hashCode dereferences it and throws NullPointerException when plan is null.
 */
package app.subscription.activate;

import app.billing.RevenueCatPlan;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseSubscription extends DataBindingBase {
    public final RevenueCatPlan plan;

    public PurchaseSubscription(RevenueCatPlan plan) {
        this.plan = plan;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PurchaseSubscription)) {
            return false;
        }
        PurchaseSubscription that = (PurchaseSubscription) other;
        return Intrinsics.areEqual(this.plan, that.plan);
    }

    @Override
    public final int hashCode() {
        return this.plan.hashCode();
    }

    @Override
    public final String toString() {
        return "PurchaseSubscription(plan=" + this.plan + ")";
    }
}
