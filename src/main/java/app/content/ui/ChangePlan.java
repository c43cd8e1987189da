/*
 * Wraps a RevenueCat SubscriptionOption as a PlanItemModel. The constructor rejects a null option,
 * so equals, hashCode and toString can depend on the option alone and hash it without a null
 * guard. Two ChangePlan values are equal exactly when their options are equal.
 */
package app.content.ui;

import kotlin.jvm.internal.Intrinsics;
import com.revenuecat.purchases.models.SubscriptionOption;

public final class ChangePlan extends PlanItemModel {

    public final SubscriptionOption subscriptionOption;

    public ChangePlan(SubscriptionOption subscriptionOption) {
        Intrinsics.checkNotNullParameter(subscriptionOption, "subscriptionOption");
        this.subscriptionOption = subscriptionOption;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ChangePlan)) return false;
        ChangePlan changePlan = (ChangePlan) other;
        if (!Intrinsics.areEqual(this.subscriptionOption, changePlan.subscriptionOption)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return this.subscriptionOption.hashCode();
    }

    @Override
    public final String toString() {
        return "ChangePlan(subscriptionOption=" + this.subscriptionOption + ')';
    }

}
