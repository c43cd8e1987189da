package app.content.ui;

import app.collections.EmptyList;
import app.network.PriceFormat;
import app.ui.theme.ThemeColors;
import kotlin.jvm.internal.Intrinsics;
import com.bugsnag.android.HashCombiner;
import java.util.List;
import ui.state.ColorPalette;

/**
 * Toolbar description. Both button lists are never null; title may be null.
 */
public final class ToolbarModel {
    public final List leftSideButtons;
    public final PriceFormat title;
    public final List rightSideButtons;
    public final long fillColor;

    /**
     * Bits in i select defaults: 1 gives empty left buttons, 4 gives empty right buttons, 8 gives
     * the theme fill color. Title has no default and is stored as given. The null checks run after
     * defaulting, so a null list whose bit is set is accepted.
     */
    public ToolbarModel(List leftSideButtons, PriceFormat title, List rightSideButtons, long fillColor, int i) {
        List emptyList = EmptyList.INSTANCE;
        if ((i & 1) != 0) {
            leftSideButtons = emptyList;
        }
        if ((i & 4) != 0) {
            rightSideButtons = emptyList;
        }
        if ((i & 8) != 0) {
            fillColor = ThemeColors.defaultFillColor;
        }
        Intrinsics.checkNotNullParameter(leftSideButtons, "leftSideButtons");
        Intrinsics.checkNotNullParameter(rightSideButtons, "rightSideButtons");
        this.leftSideButtons = leftSideButtons;
        this.title = title;
        this.rightSideButtons = rightSideButtons;
        this.fillColor = fillColor;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ToolbarModel)) {
            return false;
        }
        ToolbarModel that = (ToolbarModel) other;
        if (!Intrinsics.areEqual(leftSideButtons, that.leftSideButtons)) {
            return false;
        }
        if (!Intrinsics.areEqual(title, that.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(rightSideButtons, that.rightSideButtons)) {
            return false;
        }
        // fillColor is compared as a color value, not with ==.
        if (!ColorPalette.colorEquals(fillColor, that.fillColor)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result;
        // Fields are combined in the same order equals checks them. A null title contributes 0.
        int i = leftSideButtons.hashCode() * 31;
        PriceFormat priceFormat = title;
        if (priceFormat == null) {
            result = 0;
        } else {
            result = priceFormat.hashCode();
        }
        i = (i + result) * 31;
        List list = rightSideButtons;
        long j = fillColor;
        int i2 = ColorPalette.hashSeed;
        return HashCombiner.combine(list, i, 31) + Long.hashCode(j);
    }

    @Override
    public final String toString() {
        String str2 = ColorPalette.colorToString(fillColor);
        return "ToolbarModel(leftSideButtons=" + leftSideButtons + ", title=" + title + ", rightSideButtons=" + rightSideButtons + ", fillColor=" + str2 + ')';
    }
}
