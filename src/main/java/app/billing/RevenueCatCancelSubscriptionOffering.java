/*
 * Immutable result produced by LoadOfferingsCoroutine for the cancellation retention offer. It
 * holds an optional crossed-out reference price, the offered price text, the period label, an
 * optional discount percentage, the SubscriptionOption to purchase and a consumption limit. The
 * display fields are stored as the general PriceFormat type, although the constructor accepts the
 * specific FormattedText, PlainText and StringResource kinds. Equality and hashing cover all six
 * fields.
 */
package app.billing;

import com.revenuecat.purchases.models.SubscriptionOption;
import com.quadevo.voxa.data.models.TimeStructure;

import app.network.FormattedText;
import app.network.PlainText;
import app.network.PriceFormat;
import app.network.StringResource;
import kotlin.jvm.internal.Intrinsics;

public final class RevenueCatCancelSubscriptionOffering {
    /**
     * Null when the current offering had no unlimited monthly full price to show.
     */
    public final PriceFormat crossedOutPriceWithCurrencyWithPeriod;
    public final PriceFormat offeredPriceWithCurrency;
    public final PriceFormat offeredPeriod;
    /**
     * Null when either plan's full-price phase was missing, so no discount could be computed.
     */
    public final String discountPercentage;
    public final SubscriptionOption subscriptionOption;
    public final TimeStructure consumptionLimit;

    /**
     * No null checks are made. hashCode guards only the crossed-out price and the discount, so the
     * other four arguments must be non-null before an instance is hashed.
     */
    public RevenueCatCancelSubscriptionOffering(
            FormattedText formattedText,
            PlainText plainText,
            StringResource stringResource,
            String str,
            SubscriptionOption subscriptionOption,
            TimeStructure timeStructure) {
        this.crossedOutPriceWithCurrencyWithPeriod = formattedText;
        this.offeredPriceWithCurrency = plainText;
        this.offeredPeriod = stringResource;
        this.discountPercentage = str;
        this.subscriptionOption = subscriptionOption;
        this.consumptionLimit = timeStructure;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RevenueCatCancelSubscriptionOffering)) {
            return false;
        }
        RevenueCatCancelSubscriptionOffering other = (RevenueCatCancelSubscriptionOffering) obj;
        if (!Intrinsics.areEqual(this.crossedOutPriceWithCurrencyWithPeriod, other.crossedOutPriceWithCurrencyWithPeriod)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.offeredPriceWithCurrency, other.offeredPriceWithCurrency)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.offeredPeriod, other.offeredPeriod)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.discountPercentage, other.discountPercentage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subscriptionOption, other.subscriptionOption)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.consumptionLimit, other.consumptionLimit)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        PriceFormat priceFormat = this.crossedOutPriceWithCurrencyWithPeriod;
        // The fields are folded in declaration order with multiplier 31, and each null optional
        // field adds 0. The final field, consumptionLimit, is added without a trailing multiply.
        int result = (priceFormat != null ? priceFormat.hashCode() : 0) * 31;
        int result2 = (result + this.offeredPriceWithCurrency.hashCode()) * 31;
        int result3 = (result2 + this.offeredPeriod.hashCode()) * 31;
        String str = this.discountPercentage;
        int result4 = (result3 + (str != null ? str.hashCode() : 0)) * 31;
        int result5 = (this.subscriptionOption.hashCode() + result4) * 31;
        return this.consumptionLimit.hashCode() + result5;
    }

    @Override
    public final String toString() {
        return "RevenueCatCancelSubscriptionOffering(crossedOutPriceWithCurrencyWithPeriod=" + this.crossedOutPriceWithCurrencyWithPeriod + ", offeredPriceWithCurrency=" + this.offeredPriceWithCurrency + ", offeredPeriod=" + this.offeredPeriod + ", discountPercentage=" + this.discountPercentage + ", subscriptionOption=" + this.subscriptionOption + ", consumptionLimit=" + this.consumptionLimit + ")";
    }
}
