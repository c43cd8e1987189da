/*
 * An immutable pair of a PriceFormat label and a float rating, compared by value.
 */
package app.contentpage;

import app.network.PriceFormat;
import kotlin.jvm.internal.Intrinsics;

public final class ContentPageRatingModel {
    public final PriceFormat label;
    public final float rating;

    public ContentPageRatingModel(PriceFormat priceFormat, float f) {
        this.label = priceFormat;
        this.rating = f;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContentPageRatingModel)) {
            return false;
        }
        ContentPageRatingModel contentPageRatingModel = (ContentPageRatingModel) obj;
        // Float.compare makes NaN equal to NaN and 0.0f differ from -0.0f, and areEqual tolerates
        // a null label.
        return Intrinsics.areEqual(this.label, contentPageRatingModel.label) && Float.compare(this.rating, contentPageRatingModel.rating) == 0;
    }

    public final int hashCode() {
        // The label must be non-null here. Example: a rating of 0.0f hashes to 0, so the result is
        // 31 times the label's hash.
        return Float.hashCode(this.rating) + (this.label.hashCode() * 31);
    }

    public final String toString() {
        return "ContentPageRatingModel(label=" + this.label + ", rating=" + this.rating + ")";
    }
}
