package app.onboarding;

import graphics.Brush;
import graphics.BrushSpec;
import ui.state.ColorPalette;
import app.ui4.LongHashHelper;
import app.network.PriceFormat;
import app.network.StringResource;
import support.Checks;
import units.FloatUtils;

/**
 * Value holder for the chart; equals, hashCode and toString cover all five fields.
 */
public final class TimeInfoChartModel {
    public final Brush chartBackground;
    public final float chartHeight;
    public final PriceFormat chartText;
    public final long chartTextColor;
    public final Integer timesMoreThanTheAverage;

    public TimeInfoChartModel(StringResource chartText, long chartTextColor, BrushSpec chartBackground, float chartHeight, Integer timesMoreThanTheAverage) {
        // Only chartBackground is checked here; timesMoreThanTheAverage may be null.
        Checks.checkNotNullParameter(chartBackground, "chartBackground");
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
        // The text color goes through the palette comparison rather than plain long equality.
        if (!Checks.areEqual(this.chartText, timeInfoChartModel.chartText) || !ColorPalette.colorsEqual(this.chartTextColor, timeInfoChartModel.chartTextColor) || !Checks.areEqual(this.chartBackground, timeInfoChartModel.chartBackground)) {
            return false;
        }
        // Height is compared through the float helper, not with ==.
        return FloatUtils.approxEqual(this.chartHeight, timeInfoChartModel.chartHeight) && Checks.areEqual(this.timesMoreThanTheAverage, timeInfoChartModel.timesMoreThanTheAverage);
    }

    public final int hashCode() {
        int hash = this.chartText.hashCode() * 31;
        // Read only for its side effect of loading the palette class.
        int stability = ColorPalette.stability;
        // Fields are folded in with multiplier 31, in order: text, color, background, height, then
        // count.
        int withColor = LongHashHelper.hashLong(this.chartTextColor, hash, 31);
        int withBackground = (this.chartBackground.hashCode() + withColor) * 31;
        int withHeight = LongHashHelper.hashFloat(this.chartHeight, withBackground, 31);
        Integer num = this.timesMoreThanTheAverage;
        // A null count adds 0 to the hash.
        return withHeight + (num == null ? 0 : num.hashCode());
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("TimeInfoChartModel(chartText=");
        sb.append(this.chartText);
        sb.append(", chartTextColor=");
        sb.append(ColorPalette.colorToString(this.chartTextColor));
        sb.append(", chartBackground=");
        sb.append(this.chartBackground);
        sb.append(", chartHeight=");
        sb.append(FloatUtils.format(this.chartHeight));
        sb.append(", timesMoreThanTheAverage=");
        sb.append(this.timesMoreThanTheAverage);
        sb.append(")");
        return sb.toString();
    }
}
