/*
 * A cancel flow offering whose title, subtitle and footer are fixed string resources handed to the
 * base class, while the offer description and subscription option come from the caller. Equality,
 * hash and text form use only those two caller fields, which is enough because every instance
 * shares the same base texts.
 */
package app.compose.player;

import app.network.AnnotatedStringResourceSpec;
import app.network.StringResource;
import kotlin.jvm.internal.Intrinsics;
import com.revenuecat.purchases.models.SubscriptionOption;

public final class CancelFlowOffering1MonthFreeTrial extends CancelFlowOfferingBase {
    public final AnnotatedStringResourceSpec offerDescription;
    public final SubscriptionOption subscriptionOption;

    public CancelFlowOffering1MonthFreeTrial(final AnnotatedStringResourceSpec offerDescription, final SubscriptionOption subscriptionOption) {
        // The subtitle and footer resources are the same ones CancelFlowOfferingBasicSubscription
        // passes; only the title resource differs.
        super(new StringResource(2132017776, null), new StringResource(2132017782, null), new StringResource(2132017781, null));
        Intrinsics.checkNotNullParameter((Object)subscriptionOption, "subscriptionOption");
        this.offerDescription = offerDescription;
        this.subscriptionOption = subscriptionOption;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CancelFlowOffering1MonthFreeTrial)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object)this.offerDescription, (Object)((CancelFlowOffering1MonthFreeTrial)o).offerDescription)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object)this.subscriptionOption, (Object)((CancelFlowOffering1MonthFreeTrial)o).subscriptionOption)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes as caption hash * 31 + option hash, reading caption directly, so offerDescription
        // must be non-null when hashing.
        return this.subscriptionOption.hashCode() + (this.offerDescription.caption.hashCode() * 31);
    }

    @Override
    public String toString() {
        return "CancelFlowOffering1MonthFreeTrial(offerDescription=" + this.offerDescription + ", subscriptionOption=" + this.subscriptionOption + ')';
    }
}
