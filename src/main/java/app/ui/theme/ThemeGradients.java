package app.ui.theme;

import androidx.compose.ui.graphics.ColorKt;

import color.ColorTokens;
import app.dispatch.BindingAdapters;
import geometry.Offsets;
import lists.Lists;
import pairs.Pair;
import util.RuntimeUtils;

import state.BackgroundBrush;
import ui.state.ColorPalette;
import state.GradientBrush;
import state.TileModes;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Theme brushes built once in the static initializer. Several fields point at the same instance,
 * so identity comparisons between those fields are true.
 */
public abstract class ThemeGradients {
    public static final BackgroundBrush brushSpec;
    public static final GradientBrush heroGradient;
    public static final GradientBrush primaryGradient;
    public static final GradientBrush sweepGradient;
    public static final GradientBrush surfaceGradient;
    public static final GradientBrush backgroundGradient;
    public static final GradientBrush accentGradient;
    public static final GradientBrush highlightGradient;
    public static final GradientBrush tripleGradient;
    public static final GradientBrush alternateBackground;
    public static final GradientBrush whiteGradient;
    public static final GradientBrush outlineGradient;
    public static final GradientBrush alternateAccent;
    public static final GradientBrush mutedGradient;
    public static final GradientBrush warmGradient;
    public static final GradientBrush coolGradient;
    public static final GradientBrush alternateCool;

    static {
        int defaultTileMode = TileModes.defaultMode;
        BindingAdapters.createLinearGradient(Lists.listOf(new ColorPalette[]{new ColorPalette(ColorKt.Color(4279834668L)), new ColorPalette(ColorKt.Color(4280558154L))}));
        primaryGradient = BindingAdapters.createLinearGradient(Lists.listOf(new ColorPalette[]{new ColorPalette(ColorKt.Color(654311423)), new ColorPalette(ColorKt.Color(234881023))}));
        // Vertical gradient built from explicit (offset, color) stops
        Pair[] colorStops = Arrays.copyOf(new Pair[]{new Pair(Float.valueOf(0.0f), new ColorPalette(ColorKt.Color(1083413395))), new Pair(Float.valueOf(0.8073f), new ColorPalette(ColorKt.Color(1184274))), new Pair(Float.valueOf(1.0f), new ColorPalette(ColorKt.Color(361993107)))}, 3);
        // The start is the top-left corner and the end has an infinite y, so this brush runs
        // straight down with no fixed end coordinate.
        long start = Offsets.offset(0.0f, 0.0f);
        long end = Offsets.offset(0.0f, Float.POSITIVE_INFINITY);
        RuntimeUtils.checkNotNullParameter(colorStops, "colorStops");
        ArrayList colors = new ArrayList(colorStops.length);
        // The stops are split into two parallel lists in colorStops order, so index i of each list
        // describes the same stop. For example, 0.8073 goes with the second color.
        for (Pair stop : colorStops) {
            colors.add(new ColorPalette(((ColorPalette) stop.second).value));
        }
        ArrayList stopOffsets = new ArrayList(colorStops.length);
        for (Pair stop : colorStops) {
            stopOffsets.add(Float.valueOf(((Number) stop.first).floatValue()));
        }
        // Reordering the pairs in colorStops moves colors and offsets together, because both lists
        // come from that single array.
        sweepGradient = new GradientBrush(colors, stopOffsets, start, end, 0);
        defaultTileMode = TileModes.defaultMode;
        surfaceGradient = BindingAdapters.createLinearGradient(Lists.listOf(new ColorPalette[]{new ColorPalette(ColorKt.Color(2990488694L)), new ColorPalette(ColorKt.Color(2989764970L))}));
        alternateAccent = BindingAdapters.createLinearGradient(Lists.listOf(new ColorPalette[]{new ColorPalette(ColorKt.Color(2990488694L)), new ColorPalette(ColorKt.Color(2989764970L))}));
        backgroundGradient = BindingAdapters.createLinearGradient(Lists.listOf(new ColorPalette[]{new ColorPalette(ColorKt.Color(2571584395L)), new ColorPalette(ColorKt.Color(2570334570L))}));
        accentGradient = BindingAdapters.createLinearGradient(Lists.listOf(new ColorPalette[]{new ColorPalette(ColorKt.Color(4282860427L)), new ColorPalette(ColorKt.Color(4281610602L))}));
        highlightGradient = BindingAdapters.createLinearGradient(Lists.listOf(new ColorPalette[]{new ColorPalette(ColorKt.Color(4281742188L)), new ColorPalette(ColorKt.Color(4282071154L)), new ColorPalette(ColorKt.Color(4281676395L))}));
        // Shares the alternateAccent instance rather than building a new brush.
        tripleGradient = alternateAccent;
        whiteGradient = BindingAdapters.createLinearGradient(Lists.listOf(new ColorPalette[]{new ColorPalette(ColorKt.Color(4294967295L)), new ColorPalette(ColorKt.Color(4292795647L))}));
        outlineGradient = BindingAdapters.createLinearGradient(Lists.listOf(new ColorPalette[]{new ColorPalette(ColorKt.Color(4282860427L)), new ColorPalette(ColorKt.Color(4281610602L))}));
        // Same instance as backgroundGradient.
        alternateBackground = backgroundGradient;
        mutedGradient = BindingAdapters.createLinearGradient(Lists.listOf(new ColorPalette[]{new ColorPalette(ColorKt.Color(4280821561L)), new ColorPalette(ColorKt.Color(4280821561L))}));
        warmGradient = BindingAdapters.createLinearGradient(Lists.listOf(new ColorPalette[]{new ColorPalette(ColorKt.Color(4282860427L)), new ColorPalette(ColorKt.Color(4281610602L)), new ColorPalette(ColorKt.Color(3420522))}));
        GradientBrush createLinearGradient = BindingAdapters.createLinearGradient(Lists.listOf(new ColorPalette[]{new ColorPalette(ColorKt.Color(4280558154L)), new ColorPalette(ColorKt.Color(4280558154L)), new ColorPalette(ColorKt.Color(4279768875L))}));
        // coolGradient and alternateCool share this one brush.
        coolGradient = createLinearGradient;
        alternateCool = createLinearGradient;
        // Reading ColorTokens, ColorPalette and DrmCallback here runs their static initializers
        // first, if they have not run yet.
        brushSpec = new BackgroundBrush(ColorTokens.surface, Lists.listOf(new ColorPalette[]{new ColorPalette(ColorPalette.primaryColor), new ColorPalette(DrmCallback.contentColor)}), null);
        // Passing null stop offsets and an infinite x end gives a left-to-right brush with no
        // explicit stop positions.
        heroGradient = new GradientBrush(Lists.listOf(new ColorPalette[]{new ColorPalette(ColorKt.Color(4284176066L)), new ColorPalette(ColorKt.Color(4285426377L))}), null, Offsets.offset(0.0f, 0.0f), Offsets.offset(Float.POSITIVE_INFINITY, 0.0f), 0);
    }
}
