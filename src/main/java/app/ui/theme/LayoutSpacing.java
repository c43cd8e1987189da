package app.ui.theme;

import compose.PaddingSet;

import units.DpValue;
import units.DpFactory;

public abstract class LayoutSpacing {
    public static final PaddingSet contentPadding;
    public static final DpValue avatarSize;
    public static final DpValue spacingLarge;
    public static final DpValue spacingSmall;
    public static final DpValue spacingMedium;

    static {
        float f = 0;
        contentPadding = new PaddingSet(DpFactory.dp(f), DpFactory.dp(f), DpFactory.dp(f));
        avatarSize = DpFactory.dp(65);
        float f2 = 20;
        // The first two insets are 20 dp and the other two are zero. contentPadding above is zero
        // on every side it sets.
        spacingLarge = DpFactory.dpInsets(f2, f2, 0.0f, 0.0f, 12);
        spacingSmall = DpFactory.dp(10);
        spacingMedium = DpFactory.dp(16);
    }
}
