package app.content.ui;

import app.dispatch.BindingAdapters;
import app.lang.Pair;
import app.network.FormattedText;
import app.network.PluralFormat;
import app.util.Intrinsics;
import app.util.TimeUtils;
import com.quadevo.voxa.compose.molecules.ConsumptionProgressModelMapper$Location;
import com.quadevo.voxa.data.models.ContentItem;
import kotlin.NoWhenBranchMatchedException;

public final class ConsumptionProgressMapper {

    /**
     * Builds the text "<progress>% | <remaining>" and a fill fraction. E-books show remaining
     * pages; every other type shows remaining time.
     */
    public static ConsumptionProgressModel mapConsumptionProgress(ContentItem contentItem, ConsumptionProgressModelMapper$Location location) {
        FormattedText progressTextFormattedRes;
        Intrinsics.checkNotNullParameter(contentItem, "contentItem");
        Intrinsics.checkNotNullParameter(location, "location");
        int progress = contentItem.getProgress();
        switch (contentItem.getType()) {
            case EBOOK:
                progressTextFormattedRes = new FormattedText(progress + "%", " | ", new PluralFormat(2131886109, contentItem.getRemainingPages()));
                break;
            default:
                int length = contentItem.length();
                Integer consumed = contentItem.getConsumed();
                // A missing consumed value counts as 0, so remaining equals the full length.
                int consumed$iv = consumed != null ? consumed.intValue() : 0;
                boolean z2 = consumed$iv > length;
                // Remaining never goes negative. For example, length 100 with consumed 30 gives
                // 70, and consumed 130 gives 0.
                int remaining = length - (z2 ? length : consumed$iv);

                PluralFormat timeFormattedResource;
                // The two locations differ only in the plural resource used for hours.
                switch (location) {
                    case CONTENT_ITEM_PAGE:
                        Pair splitRemaining = TimeUtils.splitRemaining(remaining);
                        int hours = ((Number) splitRemaining.first).intValue();
                        int minutes = ((Number) splitRemaining.second).intValue();

                        // With zero hours only minutes are shown. Otherwise hours and minutes are
                        // combined into one format.
                        if (hours > 0) {
                            int i = 2131886107;
                            PluralFormat format = new PluralFormat(2131886090, hours);
                            int i2 = minutes;
                            Object arg = Integer.valueOf(i2);
                            timeFormattedResource = new PluralFormat(false, i, i2, app.dispatch.BindingAdapters.listOf(format, arg), 1);
                        } else {
                            timeFormattedResource = new PluralFormat(false, 2131886108, minutes, null, 9);
                        }
                        break;
                    case LIST_ITEM:
                        Pair splitRemaining2 = TimeUtils.splitRemaining(remaining);
                        int hours2 = ((Number) splitRemaining2.first).intValue();
                        int minutes2 = ((Number) splitRemaining2.second).intValue();

                        if (hours2 > 0) {
                            int i3 = 2131886107;
                            PluralFormat format2 = new PluralFormat(2131886091, hours2);
                            int i4 = minutes2;
                            Object arg2 = Integer.valueOf(i4);
                            timeFormattedResource = new PluralFormat(false, i3, i4, app.dispatch.BindingAdapters.listOf(format2, arg2), 1);
                        } else {
                            timeFormattedResource = new PluralFormat(false, 2131886108, minutes2, null, 9);
                        }
                        break;
                    default:
                        // Any other location throws.
                        throw new NoWhenBranchMatchedException();
                }
                progressTextFormattedRes = new FormattedText(progress + "%", " | ", timeFormattedResource);
                break;
        }
        // The fraction is not clamped: progress 45 gives 0.45, and 150 would give 1.5.
        return new ConsumptionProgressModel(progressTextFormattedRes, (float) progress / 100.0f);
    }
}
