/*
 * Wraps caller content in MaterialTheme. ThemedCard supplies cardColors and ThemedSurface supplies
 * AppColors.getSurfaceColors, and both share ThemeTypography.typography and
 * LayoutSpacing.contentPadding as shapes. Each function follows the Compose restart-group
 * protocol: it opens a group keyed by its own constant, works out whether content changed, then
 * either emits the theme or skips. Finally it closes the group and registers a lambda that can
 * recompose that group on its own.
 */
package app.ui.theme;

import androidx.compose.material.Colors;
import androidx.compose.material.MaterialThemeKt;
import androidx.compose.material.Shapes;
import androidx.compose.material.Typography;
import app.compose.SwitchableContentLambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;

import kotlin.jvm.internal.Intrinsics;

import theme.AppColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public abstract class ThemeCards {
    // lightColors(primary = containerColor, primaryVariant = containerColor,
    // secondary = contentColor, surface = primaryColor), built in AppColors: lightColors has an
    // inline-class-mangled JVM name that Java source cannot call.
    public static final Colors cardColors = AppColors.INSTANCE.getCardColors();

    public static final void ThemedCard(Function2<? super Composer, ? super Integer, Unit> content, Composer composer, int changed) {
        int changedInstance;
        Intrinsics.checkNotNullParameter(content, "content");
        Composer $composer = composer.startRestartGroup(-402481621);
        // When the caller left content's three flag bits unset, the composer compares the lambda
        // instance itself: 4 marks it changed and 2 marks it the same.
        if ((changed & 14) == 0) {
            changedInstance = changed | ($composer.changedInstance(content) ? 4 : 2);
        } else {
            changedInstance = changed;
        }
        // The theme is skipped only when content's slot reads 2 with the low bit clear and the
        // composer reports that skipping is allowed; otherwise MaterialTheme is emitted again.
        if (((changedInstance & 11) != 2) || !$composer.getSkipping()) {
            Typography typography = ThemeTypography.typography;
            Shapes padding = LayoutSpacing.contentPadding;
            // Shifting by 9 moves content's bits into the slot of MaterialTheme's fourth argument.
            // For example, 4 << 9 = 2048, which lies inside mask 7168.
            int contentFlags = (changedInstance << 9) & 7168;
            // The constant 438 is 6 + 48 + 384, setting flags in the slots of the first three
            // arguments: colors, typography and shapes.
            MaterialThemeKt.MaterialTheme(cardColors, typography, padding, content, $composer, contentFlags | 438, 0);
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda captures the caller's original changed value rather than
            // changedInstance.
            endRestartGroup.updateScope(new SwitchableContentLambda(content, changed, 3));
        }
    }

    public static final void ThemedSurface(Function2<? super Composer, ? super Integer, Unit> content, Composer composer, int changed) {
        int changedInstance;
        Intrinsics.checkNotNullParameter(content, "content");
        Composer $composer = composer.startRestartGroup(469029523);
        if ((changed & 14) == 0) {
            changedInstance = changed | ($composer.changedInstance(content) ? 4 : 2);
        } else {
            changedInstance = changed;
        }
        if (((changedInstance & 11) != 2) || !$composer.getSkipping()) {
            // Unlike ThemedCard, this passes 432 (48 + 384), which leaves the colors slot at zero,
            // so the freshly fetched surface colors carry no preset flag.
            int contentFlags = (changedInstance << 9) & 7168;
            // lightColors with contentColor as primary, secondary and both variants
            MaterialThemeKt.MaterialTheme(AppColors.INSTANCE.getSurfaceColors(), ThemeTypography.typography, LayoutSpacing.contentPadding, content, $composer, contentFlags | 432, 0);
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new SwitchableContentLambda(content, changed, 2));
        }
    }
}
