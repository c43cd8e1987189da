/*
 * Holds the text and price formats for a three-step free-trial timeline. Step 1 has only a body,
 * while steps 2 and 3 have a title and a body. equals compares all five fields. hashCode
 * dereferences step1Body directly, so calling it with a null step1Body throws
 * NullPointerException, while the step 3 fields are null-safe.
 */
package app.subscription.activate;

import app.network.PriceFormat;
import app.util.Intrinsics;
import app.util.HashUtils;

public final class FreeTrialTimelineModel {
    public final PriceFormat step1Body;
    public final String step2Title;
    public final PriceFormat step2Body;
    public final String step3Title;
    public final PriceFormat step3Body;

    public FreeTrialTimelineModel(PriceFormat step1Body, String step2Title, PriceFormat step2Body, String step3Title, PriceFormat step3Body) {
        this.step1Body = step1Body;
        this.step2Title = step2Title;
        this.step2Body = step2Body;
        this.step3Title = step3Title;
        this.step3Body = step3Body;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FreeTrialTimelineModel)) {
            return false;
        }
        FreeTrialTimelineModel that = (FreeTrialTimelineModel) other;
        if (!Intrinsics.areEqual(this.step1Body, that.step1Body)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.step2Title, that.step2Title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.step2Body, that.step2Body)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.step3Title, that.step3Title)) {
            return false;
        }
        return Intrinsics.areEqual(this.step3Body, that.step3Body);
    }

    @Override
    public final int hashCode() {
        int result = this.step1Body.hashCode() * 31;
        int h1 = HashUtils.accumulateHash(this.step2Title, result, 31);
        int h2 = HashUtils.accumulateHash(this.step2Body, h1, 31);
        int h3 = this.step3Title == null ? 0 : this.step3Title.hashCode();
        // Folds the hashes in order. For example, with h2 = 10, a step3Title hash of 2 and a
        // step3Body hash of 5, the result is 5 + (10 + 2) * 31 = 377.
        return (this.step3Body == null ? 0 : this.step3Body.hashCode()) + ((h2 + h3) * 31);
    }

    @Override
    public final String toString() {
        return "FreeTrialTimelineModel(step1Body=" + this.step1Body + ", step2Title=" + this.step2Title + ", step2Body=" + this.step2Body + ", step3Title=" + this.step3Title + ", step3Body=" + this.step3Body + ")";
    }
}
