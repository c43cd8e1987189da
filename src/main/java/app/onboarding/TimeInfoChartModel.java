/*
 * Immutable value describing one chart bar: its text, text colour, background brush, height and an
 * optional multiple of the average. equals, hashCode and toString each cover all five fields in
 * declaration order.
 */
package app.onboarding;

import androidx.compose.ui.graphics.Brush;
import app.network.PriceFormat;
import app.network.StringResource;
import kotlin.jvm.internal.Intrinsics;

public final class TimeInfoChartModel {
    public final Brush chartBackground;
    public final float chartHeight;
    public final PriceFormat chartText;
    public final long chartTextColor;
    public final Integer timesMoreThanTheAverage;

    public TimeInfoChartModel(StringResource chartText, long chartTextColor, Brush chartBackground, float chartHeight, Integer timesMoreThanTheAverage) {
        // Only the background brush is checked for null in this constructor.
        Intrinsics.checkNotNullParameter(chartBackground, "chartBackground");
        this.chartText = chartText;
        this.chartTextColor = chartTextColor;
        this.chartBackground = chartBackground;
        this.chartHeight = chartHeight;
        this.timesMoreThanTheAverage = timesMoreThanTheAverage;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimeInfoChartModel)) {
            return false;
        }
        TimeInfoChartModel timeInfoChartModel = (TimeInfoChartModel) obj;
        // The text color is a packed colour value, so equal colours are equal longs.
        if (!Intrinsics.areEqual(this.chartText, timeInfoChartModel.chartText) || this.chartTextColor != timeInfoChartModel.chartTextColor || !Intrinsics.areEqual(this.chartBackground, timeInfoChartModel.chartBackground)) {
            return false;
        }
        // Height is compared with Float.compare, not with ==.
        return Float.compare(this.chartHeight, timeInfoChartModel.chartHeight) == 0 && Intrinsics.areEqual(this.timesMoreThanTheAverage, timeInfoChartModel.timesMoreThanTheAverage);
    }

    public final int hashCode() {
        // Each step multiplies the running sum by 31 before adding the next field, and a null last
        // field adds 0. Example: with every field hash 1 and a null last field, 31, then (31+1)*31
        // = 992, (1+992)*31 = 30783, (30783+1)*31 = 954304, and the result is 954304.
        int hash = this.chartText.hashCode() * 31;
        // Long.hashCode XORs the high and low 32 bits of the packed colour.
        int withColor = (hash + Long.hashCode(this.chartTextColor)) * 31;
        int withBackground = (this.chartBackground.hashCode() + withColor) * 31;
        int withHeight = (withBackground + Float.hashCode(this.chartHeight)) * 31;
        Integer num = this.timesMoreThanTheAverage;
        return withHeight + (num == null ? 0 : num.hashCode());
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("TimeInfoChartModel(chartText=");
        sb.append(this.chartText);
        sb.append(", chartTextColor=");
        sb.append(this.chartTextColor);
        sb.append(", chartBackground=");
        sb.append(this.chartBackground);
        sb.append(", chartHeight=");
        sb.append(this.chartHeight);
        sb.append(", timesMoreThanTheAverage=");
        sb.append(this.timesMoreThanTheAverage);
        sb.append(")");
        return sb.toString();
    }
}
