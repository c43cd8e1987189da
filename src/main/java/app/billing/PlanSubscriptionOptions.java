/*
 * Groups the three RevenueCat subscription options a plan screen may need: unlimited monthly,
 * unlimited yearly and basic monthly. Any of them may be null. Equality and hashing treat null as
 * an ordinary value, so two holders that are missing the same options compare equal.
 */
package app.billing;

import com.revenuecat.purchases.models.SubscriptionOption;

import kotlin.jvm.internal.Intrinsics;

public final class PlanSubscriptionOptions {
    public final SubscriptionOption unlimitedMonthly;
    public final SubscriptionOption unlimitedYearly;
    public final SubscriptionOption basicMonthly;

    /**
     * No null checks are made. A missing option is represented by null rather than by an
     * exception.
     */
    public PlanSubscriptionOptions(SubscriptionOption unlimitedMonthly, SubscriptionOption unlimitedYearly, SubscriptionOption basicMonthly) {
        this.unlimitedMonthly = unlimitedMonthly;
        this.unlimitedYearly = unlimitedYearly;
        this.basicMonthly = basicMonthly;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlanSubscriptionOptions)) {
            return false;
        }
        PlanSubscriptionOptions other = (PlanSubscriptionOptions) obj;
        if (!Intrinsics.areEqual(this.unlimitedMonthly, other.unlimitedMonthly)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.unlimitedYearly, other.unlimitedYearly)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.basicMonthly, other.basicMonthly)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        SubscriptionOption subscriptionOption = this.unlimitedMonthly;
        // A null option adds 0. The result is ((a*31 + b)*31) + c, so with only basicMonthly set
        // the hash is just that option's hash.
        int result = (subscriptionOption != null ? subscriptionOption.hashCode() : 0) * 31;
        SubscriptionOption subscriptionOption2 = this.unlimitedYearly;
        int result2 = (result + (subscriptionOption2 != null ? subscriptionOption2.hashCode() : 0)) * 31;
        SubscriptionOption subscriptionOption3 = this.basicMonthly;
        int i = result2;
        if (subscriptionOption3 != null) {
            i += subscriptionOption3.hashCode();
        }
        return i;
    }

    @Override
    public final String toString() {
        // The text is labelled "SubscriptionOptions(...)" rather than with the class name, so log
        // lines show that label.
        return "SubscriptionOptions(unlimitedMonthly=" + this.unlimitedMonthly + ", unlimitedYearly=" + this.unlimitedYearly + ", basicMonthly=" + this.basicMonthly + ")";
    }
}
