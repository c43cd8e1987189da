/*
 * Immutable value for one selectable choice: an icon for its unselected state and one for its
 * selected state, a text, and three numbers tied to the choice. Equality, hashing and the string
 * form each cover all six fields in declaration order, so two models with the same values match as
 * keys in sets and maps.
 */
package app.onboarding;

import app.network.PriceFormat;
import app.network.StringResource;
import app.util.HashUtils;
import kotlin.jvm.internal.Intrinsics;

public final class IconTextModel {
    public final int expectedNumberOfBooksCompleted;
    public final PriceFormat text;
    public final int targetMinutesRangeStart;
    public final int timesMoreThanTheAverage;
    public final int unselectedIconDrawableResId;
    public final int selectedIconDrawableResId;

    public IconTextModel(int unselectedIconDrawableResId, int selectedIconDrawableResId, StringResource text, int targetMinutesRangeStart, int expectedNumberOfBooksCompleted, int timesMoreThanTheAverage) {
        this.unselectedIconDrawableResId = unselectedIconDrawableResId;
        this.selectedIconDrawableResId = selectedIconDrawableResId;
        this.text = text;
        this.targetMinutesRangeStart = targetMinutesRangeStart;
        this.expectedNumberOfBooksCompleted = expectedNumberOfBooksCompleted;
        this.timesMoreThanTheAverage = timesMoreThanTheAverage;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IconTextModel)) {
            return false;
        }
        IconTextModel iconTextModel = (IconTextModel) obj;
        // The int fields are compared directly, and the text through areEqual, so a null text
        // matches only another null text.
        if (this.unselectedIconDrawableResId != iconTextModel.unselectedIconDrawableResId || this.selectedIconDrawableResId != iconTextModel.selectedIconDrawableResId || !Intrinsics.areEqual(this.text, iconTextModel.text) || this.targetMinutesRangeStart != iconTextModel.targetMinutesRangeStart) {
            return false;
        }
        if (this.expectedNumberOfBooksCompleted != iconTextModel.expectedNumberOfBooksCompleted) {
            return false;
        }
        return this.timesMoreThanTheAverage == iconTextModel.timesMoreThanTheAverage;
    }

    public final int hashCode() {
        // Fields are folded from the innermost call outward, starting with the unselected icon
        // id's hash times 31 and passing 31 at each step; the last field's hash is added on the
        // outside without a further multiplier.
        return Integer.hashCode(this.timesMoreThanTheAverage) + HashUtils.accumulateIntHash(this.expectedNumberOfBooksCompleted, HashUtils.accumulateIntHash(this.targetMinutesRangeStart, HashUtils.accumulateHash(this.text, HashUtils.accumulateIntHash(this.selectedIconDrawableResId, Integer.hashCode(this.unselectedIconDrawableResId) * 31, 31), 31), 31), 31);
    }

    public final String toString() {
        // The printed name is Model rather than the class name, so log lines show Model(...) with
        // every field in order.
        StringBuilder sb = new StringBuilder("Model(unselectedIconDrawableResId=");
        sb.append(this.unselectedIconDrawableResId);
        sb.append(", selectedIconDrawableResId=");
        sb.append(this.selectedIconDrawableResId);
        sb.append(", text=");
        sb.append(this.text);
        sb.append(", targetMinutesRangeStart=");
        sb.append(this.targetMinutesRangeStart);
        sb.append(", expectedNumberOfBooksCompleted=");
        sb.append(this.expectedNumberOfBooksCompleted);
        sb.append(", timesMoreThanTheAverage=");
        // The helper is given the builder, the last value and the closing text, and its result is
        // the finished string.
        return HashUtils.appendToString(sb, this.timesMoreThanTheAverage, ")");
    }
}
