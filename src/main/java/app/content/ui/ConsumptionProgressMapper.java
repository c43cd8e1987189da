/*
 * Turns a content item's progress into a display model made of a percent label, a separator and a
 * detail part, plus a fill fraction. Ebooks use remaining pages as the detail. Every other type
 * derives a remaining amount from length minus consumed and splits it into hours and minutes. The
 * location then picks which hours resource goes into the time text. The result is handed to the
 * model class in this package.
 */
package app.content.ui;

import app.network.FormattedText;
import app.network.PluralText;
import app.util.TimeUtils;
import com.quadevo.voxa.compose.molecules.ConsumptionProgressModelMapper;
import com.quadevo.voxa.data.models.ContentItem;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class ConsumptionProgressMapper {

    public final ConsumptionProgressModel map(ContentItem contentItem, ConsumptionProgressModelMapper.Location location) {
        FormattedText progressTextFormattedRes;
        Intrinsics.checkNotNullParameter(contentItem, "contentItem");
        Intrinsics.checkNotNullParameter(location, "location");
        int progress = contentItem.getProgress();
        switch (contentItem.getType()) {
            case EBOOK:
                // Ebook text pairs the percent with a plural resource quantified by the remaining
                // page count.
                progressTextFormattedRes = new FormattedText(progress + "%", " | ", new PluralText(2131886109, contentItem.getRemainingPages(), new Object[0]));
                break;
            default:
                int length = contentItem.length();
                Integer consumed = contentItem.getConsumed();
                // A null consumed value counts as 0.
                int consumed$iv = consumed != null ? consumed.intValue() : 0;
                boolean z2 = consumed$iv > length;
                // Consumed is clamped to length so remaining never goes negative. For example,
                // length 100 with consumed 130 gives 0, and consumed 30 gives 70.
                int remaining = length - (z2 ? length : consumed$iv);

                PluralText timeFormattedResource;
                // Both known locations build the same shape of text and differ only in the
                // resource used for the hours part. Any other location throws.
                switch (location) {
                    case CONTENT_ITEM_PAGE:
                        Pair splitRemaining = TimeUtils.toHoursAndMinutes(remaining);
                        int hours = ((Number) splitRemaining.getFirst()).intValue();
                        int minutes = ((Number) splitRemaining.getSecond()).intValue();

                        // With at least one hour, the hours plural is nested as an argument of a
                        // combined resource quantified by minutes. Otherwise only the minutes
                        // resource is used, so 0 hours and 45 minutes yields the minutes form
                        // alone.
                        if (hours > 0) {
                            int i = 2131886107;
                            PluralText format = new PluralText(2131886090, hours, new Object[0]);
                            int i2 = minutes;
                            Object arg = Integer.valueOf(i2);
                            timeFormattedResource = new PluralText(i, i2, new Object[]{format, arg});
                        } else {
                            timeFormattedResource = new PluralText(2131886108, minutes, new Object[0]);
                        }
                        break;
                    case LIST_ITEM:
                        Pair splitRemaining2 = TimeUtils.toHoursAndMinutes(remaining);
                        int hours2 = ((Number) splitRemaining2.getFirst()).intValue();
                        int minutes2 = ((Number) splitRemaining2.getSecond()).intValue();

                        if (hours2 > 0) {
                            int i3 = 2131886107;
                            PluralText format2 = new PluralText(2131886091, hours2, new Object[0]);
                            int i4 = minutes2;
                            Object arg2 = Integer.valueOf(i4);
                            timeFormattedResource = new PluralText(i3, i4, new Object[]{format2, arg2});
                        } else {
                            timeFormattedResource = new PluralText(2131886108, minutes2, new Object[0]);
                        }
                        break;
                    // This throw keeps the switch exhaustive.
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                progressTextFormattedRes = new FormattedText(progress + "%", " | ", timeFormattedResource);
                break;
        }
        // Progress is read as a percentage, so 40 becomes a fill of 0.4. Values outside 0 to 100
        // are not clamped here.
        return new ConsumptionProgressModel(progressTextFormattedRes, (float) progress / 100.0f);
    }
}
