/*
 * Immutable description of one purchasable plan as shown to the user. It combines identifiers,
 * several pre-formatted price strings and PriceFormat texts, the billing interval and kind, an
 * optional subtitle and tag, trial and intro lengths, the RevenueCat SubscriptionOption that buys
 * the plan, and its benefit lines. Equality compares all seventeen fields in declaration order,
 * and hashCode folds the same fields with multiplier 31. The constructor rejects nulls only for
 * the identity, title, main price text, interval, kind and purchase option. All other fields may
 * be absent.
 */
package app.billing;

import com.revenuecat.purchases.models.SubscriptionOption;
import com.quadevo.voxa.data.models.SubscriptionInterval;
import com.quadevo.voxa.data.models.SubscriptionKind;
import com.quadevo.voxa.data.models.TimeStructure;

import app.util.HashUtils;
import app.network.FormattedText;
import app.network.PriceFormat;
import app.network.StringResource;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RevenueCatPlan {
    public final String id;
    public final PriceFormat title;
    /**
     * Raw price text kept apart from priceCurrency, so that callers can combine the two
     * themselves. It may be null.
     */
    public final String firstPrice;
    public final String priceCurrency;
    /**
     * Optional reference price to strike through, for example next to a discounted first price.
     */
    public final String crossedOutPriceWithCurrency;
    public final PriceFormat perPeriodSuffix;
    public final String firstPriceWithCurrency;
    /**
     * Declared as PriceFormat but always set from a FormattedText. The next field is likewise set
     * from a StringResource.
     */
    public final PriceFormat firstPriceWithCurrencyWithPeriod;
    public final PriceFormat fullPriceWithCurrencyWithPeriod;
    public final SubscriptionInterval interval;
    public final SubscriptionKind kind;
    public final PriceFormat subtitle;
    public final PriceFormat tag;
    /**
     * Both lengths may be null, meaning the plan has no such phase.
     */
    public final TimeStructure trialLength;
    public final TimeStructure introPhaseLength;
    /**
     * The option handed to the purchase flow. It is required, and hashCode dereferences it without
     * a guard.
     */
    public final SubscriptionOption subscriptionOption;
    /**
     * A raw list of display items, and it may be null.
     */
    public final List<PriceFormat> benefits;

    /**
     * The six Intrinsics checks throw on a null id, title, firstPriceWithCurrency, interval, kind
     * or subscriptionOption. Those checks are what allow hashCode to call those fields' methods
     * directly.
     */
    public RevenueCatPlan(String id, PriceFormat title, String firstPrice,
            String priceCurrency, String crossedOutPriceWithCurrency,
            PriceFormat perPeriodSuffix, String firstPriceWithCurrency,
            FormattedText firstPriceWithCurrencyWithPeriod,
            StringResource fullPriceWithCurrencyWithPeriod, SubscriptionInterval interval,
            SubscriptionKind kind, StringResource subtitle, StringResource tag,
            TimeStructure trialLength,
            TimeStructure introPhaseLength,
            SubscriptionOption subscriptionOption, List benefits) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(firstPriceWithCurrency, "firstPriceWithCurrency");
        Intrinsics.checkNotNullParameter(interval, "interval");
        Intrinsics.checkNotNullParameter(kind, "kind");
        Intrinsics.checkNotNullParameter(subscriptionOption, "subscriptionOption");
        this.id = id;
        this.title = title;
        this.firstPrice = firstPrice;
        this.priceCurrency = priceCurrency;
        this.crossedOutPriceWithCurrency = crossedOutPriceWithCurrency;
        this.perPeriodSuffix = perPeriodSuffix;
        this.firstPriceWithCurrency = firstPriceWithCurrency;
        this.firstPriceWithCurrencyWithPeriod = firstPriceWithCurrencyWithPeriod;
        this.fullPriceWithCurrencyWithPeriod = fullPriceWithCurrencyWithPeriod;
        this.interval = interval;
        this.kind = kind;
        this.subtitle = subtitle;
        this.tag = tag;
        this.trialLength = trialLength;
        this.introPhaseLength = introPhaseLength;
        this.subscriptionOption = subscriptionOption;
        this.benefits = benefits;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RevenueCatPlan)) {
            return false;
        }
        RevenueCatPlan other = (RevenueCatPlan) obj;
        if (!Intrinsics.areEqual(this.id, other.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, other.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.firstPrice, other.firstPrice)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.priceCurrency, other.priceCurrency)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.crossedOutPriceWithCurrency, other.crossedOutPriceWithCurrency)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.perPeriodSuffix, other.perPeriodSuffix)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.firstPriceWithCurrency, other.firstPriceWithCurrency)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.firstPriceWithCurrencyWithPeriod, other.firstPriceWithCurrencyWithPeriod)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fullPriceWithCurrencyWithPeriod, other.fullPriceWithCurrencyWithPeriod)) {
            return false;
        }
        // Enums are compared by identity. The other fields use the null-safe Intrinsics.areEqual,
        // which also compares benefits element by element through List.equals.
        if (this.interval != other.interval) {
            return false;
        }
        if (this.kind != other.kind) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subtitle, other.subtitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tag, other.tag)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.trialLength, other.trialLength)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.introPhaseLength, other.introPhaseLength)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subscriptionOption, other.subscriptionOption)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.benefits, other.benefits)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash starts from id times 31. The inline steps add a field's hash (0 for null) and
        // multiply by 31. The accumulateHash calls take the field, the running value and the same
        // multiplier 31.
        int result = this.id.hashCode() * 31;
        int result2 = HashUtils.accumulateHash(this.title, result, 31);
        int result3 = HashUtils.accumulateHash(this.firstPrice, result2, 31);
        int result4 = HashUtils.accumulateHash(this.priceCurrency, result3, 31);
        // i is never changed. It stands for the zero that a null benefits list adds at the end.
        int i = 0;
        String str = this.crossedOutPriceWithCurrency;
        int result5 = (result4 + (str == null ? 0 : str.hashCode())) * 31;
        int result6 = HashUtils.accumulateHash(this.perPeriodSuffix, result5, 31);
        int result7 = HashUtils.accumulateHash(this.firstPriceWithCurrency, result6, 31);
        int result8 = HashUtils.accumulateHash(this.firstPriceWithCurrencyWithPeriod, result7, 31);
        PriceFormat fullPrice = this.fullPriceWithCurrencyWithPeriod;
        int result9 = (result8 + (fullPrice == null ? 0 : fullPrice.hashCode())) * 31;
        // interval, kind and subscriptionOption are dereferenced without guards because the
        // constructor has already ensured they are non-null.
        int result10 = (this.interval.hashCode() + result9) * 31;
        int result11 = (this.kind.hashCode() + result10) * 31;
        int result12 = HashUtils.accumulateHash(this.subtitle, result11, 31);
        PriceFormat tag = this.tag;
        int result13 = (result12 + (tag == null ? 0 : tag.hashCode())) * 31;
        TimeStructure timeStructure = this.trialLength;
        int result14 = (result13 + (timeStructure == null ? 0 : timeStructure.hashCode())) * 31;
        TimeStructure timeStructure2 = this.introPhaseLength;
        int result15 = (result14 + (timeStructure2 == null ? 0 : timeStructure2.hashCode())) * 31;
        int result16 = (this.subscriptionOption.hashCode() + result15) * 31;
        List list = this.benefits;
        // The last field is added without a trailing multiply, matching the fold used by the other
        // value classes here.
        return result16 + (list != null ? list.hashCode() : i);
    }

    @Override
    public final String toString() {
        return "RevenueCatPlan(id=" + this.id + ", title=" + this.title + ", firstPrice=" + this.firstPrice + ", priceCurrency=" + this.priceCurrency + ", crossedOutPriceWithCurrency=" + this.crossedOutPriceWithCurrency + ", perPeriodSuffix=" + this.perPeriodSuffix + ", firstPriceWithCurrency=" + this.firstPriceWithCurrency + ", firstPriceWithCurrencyWithPeriod=" + this.firstPriceWithCurrencyWithPeriod + ", fullPriceWithCurrencyWithPeriod=" + this.fullPriceWithCurrencyWithPeriod + ", interval=" + this.interval + ", kind=" + this.kind + ", subtitle=" + this.subtitle + ", tag=" + this.tag + ", trialLength=" + this.trialLength + ", introPhaseLength=" + this.introPhaseLength + ", subscriptionOption=" + this.subscriptionOption + ", benefits=" + this.benefits + ")";
    }
}
