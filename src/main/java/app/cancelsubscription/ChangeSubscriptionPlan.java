/*
 * Event carrying the SubscriptionOption a user picked to switch to during the cancel-subscription
 * flow. Equality and hashing depend only on that option, so two events for equal options compare
 * equal.
 */
package app.cancelsubscription;

import com.revenuecat.purchases.models.SubscriptionOption;
import kotlin.jvm.internal.Intrinsics;

public final class ChangeSubscriptionPlan extends CancelSubscriptionEvent {
    public final SubscriptionOption subscriptionOption;

    /**
     * A null option is rejected here, so hashCode can call the option's hashCode without its own
     * null check.
     */
    public ChangeSubscriptionPlan(SubscriptionOption subscriptionOption) {
        Intrinsics.checkNotNullParameter(subscriptionOption, "subscriptionOption");
        this.subscriptionOption = subscriptionOption;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChangeSubscriptionPlan)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subscriptionOption, ((ChangeSubscriptionPlan) obj).subscriptionOption)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.subscriptionOption.hashCode();
    }

    @Override
    public final String toString() {
        return "ChangeSubscriptionPlan(subscriptionOption=" + this.subscriptionOption + ")";
    }
}
