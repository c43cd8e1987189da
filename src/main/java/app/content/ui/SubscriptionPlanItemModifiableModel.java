/*
 * Carries the values for one subscription plan entry: id and texts, a price split into amount and
 * currency, an optional crossed-out price, period suffix, interval, kind, subtitle, tag, button
 * data and a pending change text. Instances are immutable. copy$default derives a changed copy,
 * and equals, hashCode and toString cover all thirteen fields. SubscriptionPlanItemComposables
 * reads price, priceCurrency, perPeriodSuffix and tag from it to draw the entry.
 */
package app.content.ui;

import com.quadevo.voxa.data.models.SubscriptionInterval;
import com.quadevo.voxa.data.models.SubscriptionKind;

import app.download.indicator.StandardButtonModel;
import app.network.PriceFormat;
import app.network.StringResource;
import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionPlanItemModifiableModel {

    public final String id;

    public final PriceFormat title;

    /**
     * Kept separate from priceCurrency; the drawn price string joins the two with a space and
     * exists only when both are non-null.
     */
    public final String price;

    public final String priceCurrency;

    public final String crossedOutPriceWithCurrency;

    public final PriceFormat perPeriodSuffix;

    public final SubscriptionInterval interval;

    public final SubscriptionKind kind;

    public final PriceFormat subtitle;

    public final PriceFormat tag;

    public final boolean buttonIsPrimary;

    public final StandardButtonModel buttonModel;

    public final PriceFormat pendingChangeText;

    public SubscriptionPlanItemModifiableModel(
            String id,
            PriceFormat title,
            String price,
            String priceCurrency,
            String crossedOutPriceWithCurrency,
            PriceFormat perPeriodSuffix,
            SubscriptionInterval interval,
            SubscriptionKind kind,
            PriceFormat subtitle,
            PriceFormat tag,
            boolean buttonIsPrimary,
            StandardButtonModel buttonModel,
            PriceFormat pendingChangeText)
    {
        // Only interval and kind are required; hashCode hashes both without a null guard, and
        // equals compares them by reference.
        Intrinsics.checkNotNullParameter(interval, "interval");
        Intrinsics.checkNotNullParameter(kind, "kind");

        this.id = id;
        this.title = title;
        this.price = price;
        this.priceCurrency = priceCurrency;
        this.crossedOutPriceWithCurrency = crossedOutPriceWithCurrency;
        this.perPeriodSuffix = perPeriodSuffix;
        this.interval = interval;
        this.kind = kind;
        this.subtitle = subtitle;
        this.tag = tag;
        this.buttonIsPrimary = buttonIsPrimary;
        this.buttonModel = buttonModel;
        this.pendingChangeText = pendingChangeText;
    }

    /**
     * Builds a copy in which each flag bit keeps the source value when set and otherwise takes the
     * argument: 4 price, 8 priceCurrency, 256 subtitle. Fields with no argument fall back to null
     * or false when their bit is clear: 16 crossedOutPriceWithCurrency, 32 perPeriodSuffix, 512
     * tag, 1024 buttonIsPrimary. id, title, interval and kind always come from the source, while
     * buttonModel and pendingChangeText always come from the arguments.
     */
    public static SubscriptionPlanItemModifiableModel copy$default(
            SubscriptionPlanItemModifiableModel model,
            String price,
            String priceCurrency,
            StringResource subtitle,
            StandardButtonModel buttonModel,
            StringResource pendingChangeText,
            int parameter)
    {
        // Example: parameter 1852 sets bits 4, 8, 16, 32, 256, 512 and 1024, so only the button
        // model and pending change text change. 1840 additionally replaces price and priceCurrency
        // with the arguments.
        return new SubscriptionPlanItemModifiableModel(
                model.id,
                model.title,
                (parameter & 4) != 0 ? model.price : price,
                (parameter & 8) != 0 ? model.priceCurrency : priceCurrency,
                (parameter & 16) != 0 ? model.crossedOutPriceWithCurrency : (String) null,
                (parameter & 32) != 0 ? model.perPeriodSuffix : (PriceFormat) null,
                model.interval,
                model.kind,
                (parameter & 256) != 0 ? model.subtitle : subtitle,
                (parameter & 512) != 0 ? model.tag : (PriceFormat) null,
                (parameter & 1024) != 0 ? model.buttonIsPrimary: false,
                buttonModel,
                pendingChangeText);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SubscriptionPlanItemModifiableModel)) return false;
        SubscriptionPlanItemModifiableModel model = (SubscriptionPlanItemModifiableModel) other;
        // Nullable fields go through areEqual, so two nulls count as equal; buttonIsPrimary is
        // compared directly.
        if (!Intrinsics.areEqual(this.id, model.id)) return false;
        if (!Intrinsics.areEqual(this.title, model.title)) return false;
        if (!Intrinsics.areEqual(this.price, model.price)) return false;
        if (!Intrinsics.areEqual(this.priceCurrency, model.priceCurrency)) return false;
        if (!Intrinsics.areEqual(
                this.crossedOutPriceWithCurrency,
                model.crossedOutPriceWithCurrency))
            return false;
        if (!Intrinsics.areEqual(this.perPeriodSuffix, model.perPeriodSuffix)) return false;
        if (this.interval != model.interval) return false;
        if (this.kind != model.kind) return false;
        if (!Intrinsics.areEqual(this.subtitle, model.subtitle)) return false;
        if (!Intrinsics.areEqual(this.tag, model.tag)) return false;
        if (this.buttonIsPrimary != model.buttonIsPrimary) return false;
        if (!Intrinsics.areEqual(this.buttonModel, model.buttonModel)) return false;
        if (!Intrinsics.areEqual(this.pendingChangeText, model.pendingChangeText)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the thirteen fields in declaration order with factor 31, counting null as 0, and
        // matches equals field for field, so equal models hash alike.
        String str = this.id;
        int i;
        if (str == null) {
            i = 0;
        } else {
            i = str.hashCode();
        }

        PriceFormat priceFormat = this.title;
        int hashCode2 = ((i * 31) + (priceFormat == null ? 0 : priceFormat.hashCode())) * 31;
        String str2 = this.price;
        int hashCode3 = (hashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31;
        String i2 = this.priceCurrency;
        int hashCode4 = (hashCode3 + (i2 == null ? 0 : i2.hashCode())) * 31;
        String hashCode5 = this.crossedOutPriceWithCurrency;
        int hashCode6 = (hashCode4 + (hashCode5 == null ? 0 : hashCode5.hashCode())) * 31;
        PriceFormat hashCode7 = this.perPeriodSuffix;
        int hashCode8 = (hashCode6 + (hashCode7 == null ? 0 : hashCode7.hashCode())) * 31;
        int hashCode9 = (this.interval.hashCode() + hashCode8) * 31;
        int hashCode10 = (this.kind.hashCode() + hashCode9) * 31;
        PriceFormat hashCode11 = this.subtitle;
        int hashCode12 = (hashCode10 + (hashCode11 == null ? 0 : hashCode11.hashCode())) * 31;
        PriceFormat hashCode13 = this.tag;
        int hashCode14 = (hashCode12 + (hashCode13 == null ? 0 : hashCode13.hashCode())) * 31;
        // true adds 1 before two further multiplications by 31, so flipping only buttonIsPrimary
        // changes the final hash by 961, wrapping on int overflow.
        int i4 = this.buttonIsPrimary ? 1 : 0;
        int hashCode15 = (hashCode14 + i4) * 31;
        StandardButtonModel hashCode16 = this.buttonModel;
        int hashCode17 = (hashCode15 + (hashCode16 == null ? 0 : hashCode16.hashCode())) * 31;
        PriceFormat hashCode18 = this.pendingChangeText;
        return hashCode17 + (hashCode18 == null ? 0 : hashCode18.hashCode());
    }

    @Override
    public final String toString() {
        return "SubscriptionPlanItemModifiableModel(id=" +
                this.id + ", title=" +
                this.title + ", price=" +
                this.price + ", priceCurrency=" +
                this.priceCurrency + ", crossedOutPriceWithCurrency=" +
                this.crossedOutPriceWithCurrency + ", perPeriodSuffix=" +
                this.perPeriodSuffix + ", interval=" +
                this.interval + ", kind=" +
                this.kind + ", subtitle=" +
                this.subtitle + ", tag=" +
                this.tag + ", buttonIsPrimary=" +
                this.buttonIsPrimary + ", buttonModel=" +
                this.buttonModel + ", pendingChangeText=" +
                this.pendingChangeText + ')';
    }

}
