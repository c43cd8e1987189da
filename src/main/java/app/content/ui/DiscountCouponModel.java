/*
 * Value model for a coupon, holding a numeric id, a title and an optional string for when it was
 * used. Equality, hashing and text cover all three fields.
 */
package app.content.ui;

import app.network.PriceFormat;
import app.network.StringResource;
import app.text.HashUtils;
import kotlin.jvm.internal.Intrinsics;

public final class DiscountCouponModel {
    public final int id;
    public final PriceFormat title;
    public final String usedAtDate;

    /**
     * The constructor takes its arguments in a different order from the fields: date first, then
     * id, then title.
     */
    public DiscountCouponModel(String usedAtDate, int id, StringResource title) {
        this.id = id;
        this.title = title;
        this.usedAtDate = usedAtDate;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DiscountCouponModel)) {
            return false;
        }
        DiscountCouponModel that = (DiscountCouponModel) other;
        int id2 = that.id;
        if (this.id != id2) {
            return false;
        }
        if (!Intrinsics.areEqual(title, that.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(usedAtDate, that.usedAtDate)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash folds id, then title, then date as (31 times id plus title hash) times 31 plus
        // date hash, with 0 for a null date. The title is dereferenced here, so it must be
        // non-null.
        int result = (title.hashCode() + Integer.hashCode(id) * 31) * 31;
        String str2 = usedAtDate;
        return result + (str2 == null ? 0 : str2.hashCode());
    }

    @Override
    public final String toString() {
        // The date and the closing parenthesis go to a helper that appends them and finishes the
        // string.
        return HashUtils.appendAndBuild(
                new StringBuilder("DiscountCouponModel(id=").append(id).append(", title=").append(title)
                        .append(", usedAtDate="), usedAtDate, ")");
    }
}
