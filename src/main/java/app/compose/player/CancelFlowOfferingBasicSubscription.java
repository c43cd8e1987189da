/*
 * A cancel flow offering for a discounted subscription: an optional crossed-out price, the offered
 * price and period, an offer description, and the subscription option to buy. Its title, subtitle
 * and footer are fixed resources given to CancelFlowOfferingBase, so only the five fields of its
 * own take part in equality, hashing and toString. Every field is final and is set once in the
 * constructor.
 */
package app.compose.player;

import app.network.AnnotatedStringResourceSpec;
import app.network.PriceFormat;
import app.network.StringResource;
import kotlin.jvm.internal.Intrinsics;
import com.revenuecat.purchases.models.SubscriptionOption;

public final class CancelFlowOfferingBasicSubscription extends CancelFlowOfferingBase {
    /**
     * Optional: null when there is no old price to strike through, and hashCode then counts it as
     * 0.
     */
    public final PriceFormat crossedOutPriceWithCurrencyWithPeriod;
    public final PriceFormat offeredPeriod;
    public final PriceFormat offeredPriceWithCurrency;
    /**
     * equals compares the whole description, but hashCode uses only its caption.
     */
    public final AnnotatedStringResourceSpec offerDescription;
    public final SubscriptionOption subscriptionOption;

    public CancelFlowOfferingBasicSubscription(final PriceFormat crossedOutPriceWithCurrencyWithPeriod, final PriceFormat offeredPriceWithCurrency, final PriceFormat offeredPeriod, final AnnotatedStringResourceSpec offerDescription, final SubscriptionOption subscriptionOption) {
        // The subtitle and footer resources are the same as in the free-trial offering, with a
        // different title resource.
        super(new StringResource(2132017780, null), new StringResource(2132017782, null), new StringResource(2132017781, null));
        // Only these three parameters are null-checked; the crossed-out price and the offer
        // description are stored as given.
        Intrinsics.checkNotNullParameter((Object)offeredPriceWithCurrency, "offeredPriceWithCurrency");
        Intrinsics.checkNotNullParameter((Object)offeredPeriod, "offeredPeriod");
        Intrinsics.checkNotNullParameter((Object)subscriptionOption, "subscriptionOption");
        this.crossedOutPriceWithCurrencyWithPeriod = crossedOutPriceWithCurrencyWithPeriod;
        this.offeredPriceWithCurrency = offeredPriceWithCurrency;
        this.offeredPeriod = offeredPeriod;
        this.offerDescription = offerDescription;
        this.subscriptionOption = subscriptionOption;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CancelFlowOfferingBasicSubscription)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object)this.crossedOutPriceWithCurrencyWithPeriod, (Object)((CancelFlowOfferingBasicSubscription)o).crossedOutPriceWithCurrencyWithPeriod)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object)this.offeredPriceWithCurrency, (Object)((CancelFlowOfferingBasicSubscription)o).offeredPriceWithCurrency)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object)this.offeredPeriod, (Object)((CancelFlowOfferingBasicSubscription)o).offeredPeriod)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object)this.offerDescription, (Object)((CancelFlowOfferingBasicSubscription)o).offerDescription)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object)this.subscriptionOption, (Object)((CancelFlowOfferingBasicSubscription)o).subscriptionOption)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A chain with multiplier 31 over the five fields in declaration order. Example: with a
        // null crossed-out price, and hashes 1, 2, 3 and 4 for price, period, caption and option,
        // withPrice = (0*31+1)*31 = 31, withPeriod = (31+2)*31 = 1023, withDescription =
        // (1023+3)*31 = 31806, and the result is 31806+4 = 31810.
        int hashCode;
        final PriceFormat crossedOutPriceWithCurrencyWithPeriod = this.crossedOutPriceWithCurrencyWithPeriod;
        if (crossedOutPriceWithCurrencyWithPeriod == null) {
            hashCode = 0;
        }
        else {
            hashCode = crossedOutPriceWithCurrencyWithPeriod.hashCode();
        }
        final int withPrice = (hashCode * 31 + this.offeredPriceWithCurrency.hashCode()) * 31;
        final int withPeriod = (withPrice + this.offeredPeriod.hashCode()) * 31;
        final int withDescription = (withPeriod + this.offerDescription.caption.hashCode()) * 31;
        return this.subscriptionOption.hashCode() + withDescription;
    }

    @Override
    public String toString() {
        return "CancelFlowOfferingBasicSubscription(crossedOutPriceWithCurrencyWithPeriod=" + this.crossedOutPriceWithCurrencyWithPeriod + ", offeredPriceWithCurrency=" + this.offeredPriceWithCurrency + ", offeredPeriod=" + this.offeredPeriod + ", offerDescription=" + this.offerDescription + ", subscriptionOption=" + this.subscriptionOption + ')';
    }
}
