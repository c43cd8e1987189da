/*
 * Holds the immutable data for a call-to-action card: a card type, an optional title, description
 * and button text, and an optional drawable resource id. Equality, hashing and the text form all
 * cover exactly these five fields. Two models built from the same values are therefore
 * interchangeable in state comparisons or as map keys.
 */
package app.content.ui;

import com.quadevo.voxa.compose.molecules.CallToActionCardType;

import app.network.PriceFormat;
import app.network.StringResource;
import kotlin.jvm.internal.Intrinsics;

public final class CallToActionCardModel {
    public final CallToActionCardType type;

    public final PriceFormat title;

    public final PriceFormat description;

    public final PriceFormat buttonText;

    public final Integer imageDrawableRes;

    public CallToActionCardModel(
            CallToActionCardType type,
            StringResource title,
            StringResource description,
            PriceFormat buttonText,
            Integer imageDrawableRes)
    {
        // Only the type is required and every other field may be null; hashCode relies on this by
        // hashing type without a null guard.
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        this.title = title;
        this.description = description;
        this.buttonText = buttonText;
        this.imageDrawableRes = imageDrawableRes;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CallToActionCardModel)) return false;
        CallToActionCardModel model = (CallToActionCardModel) other;
        // The type is compared by reference, while the other four fields go through areEqual,
        // which treats two nulls as equal.
        if (this.type != model.type) return false;
        if (!Intrinsics.areEqual(this.title, model.title)) return false;
        if (!Intrinsics.areEqual(this.description, model.description)) return false;
        if (!Intrinsics.areEqual(this.buttonText, model.buttonText)) return false;
        if (!Intrinsics.areEqual(this.imageDrawableRes, model.imageDrawableRes)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with factor 31, counting a null field as 0. With
        // all four optional fields null, the result is type.hashCode() times 923521 (31 to the
        // fourth power), wrapping on int overflow.
        int hashCode = this.type.hashCode();
        PriceFormat priceFormat = this.title;
        int hashCode2 = ((hashCode * 31) + (priceFormat == null ? 0 : priceFormat.hashCode())) * 31;
        PriceFormat priceFormat2 = this.description;
        int hashCode3 = (hashCode2 + (priceFormat2 == null ? 0 : priceFormat2.hashCode())) * 31;
        PriceFormat priceFormat3 = this.buttonText;
        int hashCode4 = (hashCode3 + (priceFormat3 == null ? 0 : priceFormat3.hashCode())) * 31;
        Integer num = this.imageDrawableRes;

        return hashCode4 + (num != null ? num.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CallToActionCardModel(type=");
        sb.append(this.type);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", description=");
        sb.append(this.description);
        sb.append(", buttonText=");
        sb.append(this.buttonText);
        sb.append(", imageDrawableRes=");
        sb.append(this.imageDrawableRes);
        sb.append(')');
        return sb.toString();
    }
}
