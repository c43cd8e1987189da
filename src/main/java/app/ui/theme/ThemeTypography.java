package app.ui.theme;

import text.FontEntry;
import text.FontFamilySet;
import text.FontResource;
import text.Reports_pointerInput_silentReset_Problem_Debug;

import layout.KeyStatusCallback;
import layout.TextIndentSpec;

import style.PlanResult;
import style.TrialOptions;

import app.collections.Args;

import compose.ContainerResource;

import ui.compose.ComposeComponents;

import util.RuntimeUtils;

/**
 * Holds a font family, a base style and a typography set that ThemeCards and TextStyles read.
 */
public abstract class ThemeTypography {
    public static final PlanResult defaultTextStyle;
    public static final ContainerResource typography;

    static {
        FontResource weight1Normal = ComposeComponents.createFont(2131296262, Reports_pointerInput_silentReset_Problem_Debug.weight1, 0, 12);
        FontResource weight1Italic = ComposeComponents.createFont(2131296263, Reports_pointerInput_silentReset_Problem_Debug.weight1, 1, 8);
        FontResource weight2Normal = ComposeComponents.createFont(2131296265, Reports_pointerInput_silentReset_Problem_Debug.weight2, 0, 12);
        FontResource weight2Italic = ComposeComponents.createFont(2131296266, Reports_pointerInput_silentReset_Problem_Debug.weight2, 1, 8);
        FontResource weight3Normal = ComposeComponents.createFont(2131296269, Reports_pointerInput_silentReset_Problem_Debug.weight3, 0, 12);
        FontResource weight3Italic = ComposeComponents.createFont(2131296264, Reports_pointerInput_silentReset_Problem_Debug.weight3, 1, 8);
        FontResource weight4Normal = ComposeComponents.createFont(2131296267, Reports_pointerInput_silentReset_Problem_Debug.weight4, 0, 12);
        FontResource weight4Italic = ComposeComponents.createFont(2131296268, Reports_pointerInput_silentReset_Problem_Debug.weight4, 1, 8);
        FontResource weight5Normal = ComposeComponents.createFont(2131296270, Reports_pointerInput_silentReset_Problem_Debug.weight5, 0, 12);
        FontResource weight5Italic = ComposeComponents.createFont(2131296271, Reports_pointerInput_silentReset_Problem_Debug.weight5, 1, 8);
        FontResource weight6Normal = ComposeComponents.createFont(2131296258, Reports_pointerInput_silentReset_Problem_Debug.weight6, 0, 12);
        FontResource weight6Italic = ComposeComponents.createFont(2131296259, Reports_pointerInput_silentReset_Problem_Debug.weight6, 1, 8);
        FontResource weight7Normal = ComposeComponents.createFont(2131296260, Reports_pointerInput_silentReset_Problem_Debug.weight7, 0, 12);
        // Fourteen fonts, a pair for each weight from weight1 to weight7. The first of each pair
        // is named Normal and passed 0; the second is named Italic and passed 1. The last Italic
        // is created inline.
        FontFamilySet fontFamily = new FontFamilySet(Args.asList(new FontEntry[]{weight1Normal, weight1Italic, weight2Normal, weight2Italic, weight3Normal, weight3Italic, weight4Normal, weight4Italic, weight5Normal, weight5Italic, weight6Normal, weight6Italic, weight7Normal, ComposeComponents.createFont(2131296261, Reports_pointerInput_silentReset_Problem_Debug.weight7, 1, 8)}));
        TrialOptions trialOptions = new TrialOptions(false);
        TextIndentSpec textIndent = new TextIndentSpec(KeyStatusCallback.DEFAULT, 0);
        // This base style carries fontFamily. Every style in typography and in TextStyles derives
        // from it, so a change here reaches all of them.
        PlanResult planResult = new PlanResult(0L, 0L, null, fontFamily, null, 0L, trialOptions, textIndent, 15204319);
        defaultTextStyle = planResult;
        // Thirteen styles passed by position, with sizes falling from 96 sp to 10 sp; swapping two
        // arguments swaps their roles. Only the two largest get negative em values (-1.5 and
        // -0.5). The ninth style, at 16 sp, uses mask 16777209 instead of 16777081 and passes 0L
        // in the fourth argument where the others pass an sp or em value.
        typography = new ContainerResource(fontFamily, PlanResult.create(16777081, 0L, RuntimeUtils.sp(96), RuntimeUtils.em(-1.5d), 0L, null, planResult, null, Reports_pointerInput_silentReset_Problem_Debug.weight2, null, null), PlanResult.create(16777081, 0L, RuntimeUtils.sp(60), RuntimeUtils.em(-0.5d), 0L, null, planResult, null, Reports_pointerInput_silentReset_Problem_Debug.weight2, null, null), PlanResult.create(16777081, 0L, RuntimeUtils.sp(48), RuntimeUtils.sp(0), 0L, null, planResult, null, Reports_pointerInput_silentReset_Problem_Debug.weight3, null, null), PlanResult.create(16777081, 0L, RuntimeUtils.sp(34), RuntimeUtils.em(0.25d), 0L, null, planResult, null, Reports_pointerInput_silentReset_Problem_Debug.weight3, null, null), PlanResult.create(16777081, 0L, RuntimeUtils.sp(24), RuntimeUtils.sp(0), 0L, null, planResult, null, Reports_pointerInput_silentReset_Problem_Debug.weight3, null, null), PlanResult.create(16777081, 0L, RuntimeUtils.sp(20), RuntimeUtils.em(0.15d), 0L, null, planResult, null, Reports_pointerInput_silentReset_Problem_Debug.weight4, null, null), PlanResult.create(16777081, 0L, RuntimeUtils.sp(16), RuntimeUtils.em(0.15d), 0L, null, planResult, null, Reports_pointerInput_silentReset_Problem_Debug.weight3, null, null), PlanResult.create(16777081, 0L, RuntimeUtils.sp(14), RuntimeUtils.em(0.1d), 0L, null, planResult, null, Reports_pointerInput_silentReset_Problem_Debug.weight4, null, null), PlanResult.create(16777209, 0L, RuntimeUtils.sp(16), 0L, 0L, null, planResult, null, Reports_pointerInput_silentReset_Problem_Debug.weight3, null, null), PlanResult.create(16777081, 0L, RuntimeUtils.sp(14), RuntimeUtils.em(0.25d), 0L, null, planResult, null, Reports_pointerInput_silentReset_Problem_Debug.weight3, null, null), PlanResult.create(16777081, 0L, RuntimeUtils.sp(14), RuntimeUtils.em(1.25d), 0L, null, planResult, null, Reports_pointerInput_silentReset_Problem_Debug.weight4, null, null), PlanResult.create(16777081, 0L, RuntimeUtils.sp(12), RuntimeUtils.em(0.4d), 0L, null, planResult, null, Reports_pointerInput_silentReset_Problem_Debug.weight3, null, null), PlanResult.create(16777081, 0L, RuntimeUtils.sp(10), RuntimeUtils.em(1.5d), 0L, null, planResult, null, Reports_pointerInput_silentReset_Problem_Debug.weight3, null, null));
    }
}
