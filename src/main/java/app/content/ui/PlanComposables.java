/*
 * Draws subscription plan choices in Compose. PlanCard remembers a styled price string for a
 * RevenueCatPlan, opens a box layout node, and fills it with a Surface whose content is
 * ItemDetailsContent. It then adds the plan's tag through PlanTag and stores a lambda holding its
 * arguments in the restart scope. PlanTag checks its inputs against change flags and either draws
 * an ElevatedContainer around the tag text or skips to the group end.
 */
package app.content.ui;

import android.content.Context;

import app.billing.RevenueCatPlan;
import app.closures.LayoutNodeCompanion;
import app.closures.LayoutNodeFactory;
import app.closures.LayoutNodeSetterBlock;
import app.closures.LayoutNodeSetters;
import ui.compose.ComposeComponents;
import app.compose2.MeasurePolicy;
import app.composable.ComposedLayout;
import app.download.indicator.CardContentLambda;
import app.download.indicator.ComposableWrapperLambda;
import app.font.TextStyle;
import app.functions.Function1Action;
import app.modifier.AlignmentConstants;
import app.modifier.Modifier;
import app.modifier.ModifierCompanion;
import app.network.PriceFormat;
import app.runtime.Applier;
import app.runtime.Composer;
import app.runtime.ComposerConstants;
import app.runtime.ComposerImpl;
import app.runtime.CompositionLocals;
import app.runtime.RowContentLambda;
import app.runtime.ScopeUpdateScope;
import app.shape.CornerShape;
import app.shape.CornerShapeFactory;
import app.surface.CoroutineScopeFactory;
import app.text.AnnotatedString;
import app.text.AnnotatedStringBuilder;
import app.text.SpanStyle;
import app.ui.content.BoxLayout;
import app.ui.content.ContentLambda;
import app.ui.theme.ThemeColors;
import app.ui.theme.ThemeGradients;
import app.ui4.LongHashHelper;
import app.util.CodeUtils;
import app.util.Intrinsics;
import coroutines.context.ComposableLambdas;
import ui.state.GradientBrush;

public abstract class PlanComposables {

    public static final CornerShape cornerShape = CornerShapeFactory.rounded(8);

    public static final void PlanCard(
            RevenueCatPlan plan,
            boolean isSelected,
            Modifier modifier,
            Function1Action onClick,
            Composer composer,
            int i,
            int i2)
    {
        Intrinsics.checkParameter(plan, "plan");
        Intrinsics.checkParameter(onClick, "onClick");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startGroup(758862998);
        // When bit 4 of i2 is set, modifier is replaced by ModifierCompanion.Companion; i itself
        // is only passed on to the restart lambda.
        if ((i2 & 4) != 0) {
            modifier = ModifierCompanion.Companion;
        }
        Context context = (Context) composerImpl.consume(androidx.compose.ui.platform.P_2.b);
        composerImpl.startReplaceGroup(-492369756);
        // The price string is built only while the remembered slot still holds Empty, then stored
        // with updateValue; later passes cast and reuse the stored value. It joins
        // firstPriceWithCurrency in the title weight with perPeriodSuffix, formatted with the
        // Context read above, in the body weight, both at 22 sp.
        Object nextSlot = composerImpl.rememberedValue();
        if (nextSlot == ComposerConstants.Empty) {
            AnnotatedStringBuilder builder = new AnnotatedStringBuilder();
            int pushStyle = builder.pushStyle(new SpanStyle(
                    0L,
                    Intrinsics.toSp(22),
                    TextStyle.TitleWeight,
                    null, null, null, null,
                    0L, null, null, null, 0L, null, null, 65529));
            // Each style is popped in finally so the builder's style stack stays balanced even if
            // append throws.
            try {
                builder.append(plan.firstPriceWithCurrency);
            } finally {
                builder.pop(pushStyle);
            }
            int pushStyle2 = builder.pushStyle(new SpanStyle(
                    0L,
                    Intrinsics.toSp(22),
                    TextStyle.BodyWeight,
                    null, null, null, null,
                    0L, null, null, null, 0L, null, null, 65529));
            try {
                builder.append(plan.perPeriodSuffix.format(context));
            } finally {
                builder.pop(pushStyle2);
            }
            nextSlot = builder.toAnnotatedString();
            composerImpl.updateValue(nextSlot);
        }
        composerImpl.endGroup(false);
        AnnotatedString annotatedString = (AnnotatedString) nextSlot;
        composerImpl.startReplaceGroup(733328855);
        // Builds a box layout node by hand: a measure policy aligned TopStart, then a node that is
        // created while the composer is inserting and reused otherwise.
        MeasurePolicy measurePolicy = BoxLayout.rememberMeasurePolicy(
                AlignmentConstants.TopStart,
                false,
                composerImpl);
        composerImpl.startReplaceGroup(-1323940314);
        int hash = composerImpl.compoundKeyHash;
        CompositionLocals locals = composerImpl.compositionLocals();
        LayoutNodeCompanion.Constructor.getClass();
        LayoutNodeFactory layoutNodeFactory = LayoutNodeSetters.Constructor;
        ComposedLayout modifierChain = androidx.compose.ui.layout.a_2.l(modifier);
        Object applier = composerImpl.applier;
        // A composer whose applier is not an Applier cannot hold this node, so throwInvalidNode
        // ends the call here.
        if (!(applier instanceof Applier)) {
            ComposableLambdas.throwInvalidNode();
            throw null;
        }
        composerImpl.startNode();
        if (composerImpl.inserting) {
            composerImpl.createNode(layoutNodeFactory);
        } else {
            composerImpl.useNode();
        }
        // The measure policy and composition locals are written on every pass; the compound key
        // hash is written only when inserting or when the remembered value differs from the
        // current hash.
        ComposableLambdas.updateNode(composerImpl, measurePolicy, LayoutNodeSetters.SetMeasurePolicy);
        ComposableLambdas.updateNode(composerImpl, locals, LayoutNodeSetters.SetCompositionLocals);
        LayoutNodeSetterBlock setHash = LayoutNodeSetters.SetCompoundKeyHash;
        if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), hash)) {
            LongHashHelper.updateCompoundKey(hash, composerImpl, hash, setHash);
        }
        LongHashHelper.composeNode(0,
                modifierChain,
                new RowContentLambda(composerImpl),
                composerImpl,
                2058660585);
        androidx.compose.foundation.layout.b_2 boxScope = androidx.compose.foundation.layout.b_2.a;
        PriceFormat planTag = plan.tag;

        // The second float argument is 16 only when the plan has a tag, and 0 otherwise.
        Modifier padding = androidx.compose.foundation.layout.a_2.x(
                ModifierCompanion.Companion,
                0.0f,
                planTag != null ? (float) 16 : 0,
                0.0f, 0.0f, 13);

        // Selection decides both the gradient (alternateAccent versus mutedGradient) and the width
        // passed with outlineColor and cornerShape: 2 when selected, 0 otherwise.
        GradientBrush brush = isSelected ? ThemeGradients.alternateAccent : ThemeGradients.mutedGradient;


        CoroutineScopeFactory.Surface(
                androidx.compose.foundation.a_2.e(
                        androidx.compose.foundation.a_2.c(padding, brush, cornerShape, 4),
                        isSelected ? (float) 2 : 0,
                        ThemeColors.outlineColor,
                        cornerShape
                ),
                null, 0L, 0L, null, 0.0f,
                ComposableLambdas.composableLambda(
                        composerImpl,
                        -1346313640,
                        new ItemDetailsContent(
                                onClick,
                                plan,
                                isSelected,
                                context,
                                annotatedString)
                ),
                composerImpl,
                1572864,
                62);

        composerImpl.startReplaceGroup(-1735414470);
        // The tag is added after the Surface inside the same box with 0 for both flag words, so
        // PlanTag compares tagText and modifier itself.
        if (planTag != null) {
            PlanTag(
                    0,
                    0,
                    composerImpl,
                    androidx.compose.foundation.layout.a_2.x(
                            boxScope.a(ModifierCompanion.Companion, AlignmentConstants.Center),
                            0.0f, 0.0f, 12, 0.0f, 11),
                    planTag);
        }
        CodeUtils.applyFlags(composerImpl, false, false, true, false);
        composerImpl.endGroup(false);

        // If the composer returns a restart scope, that scope keeps a ContentLambda holding every
        // argument and both flag words.
        ScopeUpdateScope block = composerImpl.endRestartGroup();
        if (block != null) {
            block.block = new ContentLambda(
                    plan,
                    isSelected,
                    modifier,
                    onClick,
                    i, i2, 9);
        }
    }

    public static final void PlanTag(
            int i,
            int i2,
            Composer composer,
            Modifier modifier,
            PriceFormat tagText)
    {
        Intrinsics.checkParameter(tagText, "tag");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startGroup(1578504324);
        // brush collects change flags: bits under mask 14 describe tagText and bits under mask 112
        // describe modifier. When the caller sets neither, composerImpl.changed picks 4 (changed)
        // or 2 (same) for tagText, and 32 or 16 for modifier.
        int brush = i;
        if ((i2 & 1) != 0) {
            brush |= 6;
        } else if ((i & 14) == 0) {
            brush |= composerImpl.changed(tagText) ? 4 : 2;
        }
        int decoration = i2 & 2;
        if (decoration != 0) {
            brush |= 48;
        } else if ((i & 112) == 0) {
            brush |= composerImpl.changed(modifier) ? 32 : 16;
        }
        // Example: with i and i2 both 0 and neither input changed, brush is 2 + 16 = 18 and 18 &
        // 91 = 18, so the body is skipped if skipping() is true. A changed tagText gives 20 & 91 =
        // 16, which always redraws.
        if ((brush & 91) != 18 || !composerImpl.skipping()) {
            if (decoration != 0) {
                modifier = ModifierCompanion.Companion;
            }
            int distance = 8;
            // The container gets 8 as its float, the possibly defaulted modifier, the shared
            // cornerShape and a lambda rendering tagText through CardContentLambda; its flag word
            // keeps the modifier bits of brush.
            ComposeComponents.ElevatedContainer(
                    (float) distance,
                    modifier,
                    cornerShape,
                    ComposableLambdas.composableLambda(
                            composerImpl,
                            -325215934,
                            new CardContentLambda(2, tagText)),
                    composerImpl,
                    (brush & 112) | 0xD86,
                    0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        // On both the drawn and the skipped path, a returned scope gets a ComposableWrapperLambda
        // with tagText, the current modifier and the original flags.
        ScopeUpdateScope block = composerImpl.endRestartGroup();
        if (block != null) {
            block.block = new ComposableWrapperLambda(tagText, modifier, i, i2);
        }
    }

}
