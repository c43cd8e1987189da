/*
 * Immutable value pairing the formatted progress label with the fraction of a progress bar to
 * fill, as produced by the mapper in this package. Equality, hashing and text cover both fields.
 */
package app.content.ui;

import app.network.FormattedText;
import app.network.PriceFormat;
import kotlin.jvm.internal.Intrinsics;

public final class ConsumptionProgressModel {
    public final PriceFormat progressTextFormatted;
    /**
     * Fraction of the bar to fill. The mapper computes it as the progress percent divided by 100.
     */
    public final float progressFillUnitInterval;

    public ConsumptionProgressModel(FormattedText progressTextFormatted, float progressFillUnitInterval) {
        this.progressTextFormatted = progressTextFormatted;
        this.progressFillUnitInterval = progressFillUnitInterval;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConsumptionProgressModel)) {
            return false;
        }
        ConsumptionProgressModel that = (ConsumptionProgressModel) other;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which keeps
        // equals consistent with Float.hashCode.
        return Intrinsics.areEqual(progressTextFormatted, that.progressTextFormatted) &&
                Float.compare(progressFillUnitInterval, that.progressFillUnitInterval) == 0;
    }

    @Override
    public final int hashCode() {
        // A null label hashes as 0. The result is 31 times the label hash plus the float hash.
        int result = progressTextFormatted == null ? 0 : progressTextFormatted.hashCode();
        return Float.hashCode(progressFillUnitInterval) + (result * 31);
    }

    @Override
    public final String toString() {
        return "ConsumptionProgressModel(progressTextFormatted=" + progressTextFormatted
                + ", progressFillUnitInterval=" + progressFillUnitInterval + ")";
    }
}
