/*
 * Draws one subscription plan entry from a SubscriptionPlanItemModifiableModel. Change flags for
 * model, modifier and onButtonClick are folded into one word, and the body is skipped when none
 * changed and the composer allows skipping. Otherwise it remembers an optional price string,
 * builds a box layout node holding a Surface with PreferenceItemContent as content, and adds the
 * plan's tag through PlanComposables.PlanTag. It ends by storing a ComposableDispatch holding its
 * arguments in the restart scope.
 */
package app.content.ui;

import android.content.Context;

import app.closures.LayoutNodeCompanion;
import app.closures.LayoutNodeFactory;
import app.closures.LayoutNodeSetterBlock;
import app.closures.LayoutNodeSetters;
import app.compose2.MeasurePolicy;
import app.composable.ComposedLayout;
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
import app.sheet.ComposableDispatch;
import app.surface.CoroutineScopeFactory;
import app.text.AnnotatedString;
import app.text.AnnotatedStringBuilder;
import app.text.SpanStyle;
import app.ui.content.BoxLayout;
import app.ui.theme.ThemeColors;
import app.ui4.LongHashHelper;
import app.ui4.PreferenceItemContent;
import app.util.CodeUtils;
import app.util.Intrinsics;
import coroutines.context.ComposableLambdas;

public abstract class SubscriptionPlanItemComposables {
    /**
     * Uses the same rounding of 8 as PlanComposables; it shapes the Surface here, while the tag
     * uses PlanComposables' own shape.
     */
    public static final CornerShape cornerShape = CornerShapeFactory.rounded(8);

    public static final void SubscriptionPlanItem(
            SubscriptionPlanItemModifiableModel model,
            Modifier modifier,
            Function1Action onButtonClick,
            Composer composer,
            int i,
            int i2)
    {
        Intrinsics.checkParameter(model, "model");
        Intrinsics.checkParameter(onButtonClick, "onButtonClick");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startGroup(-1892522975);
        // Each parameter owns a slice of changed: mask 14 for model, 112 for modifier and 896 for
        // onButtonClick. A set bit 1, 2 or 4 in i2 ors in 6, 48 or 384. Otherwise, unless i
        // already fills the slice, the composer reports changed or unchanged (4 or 2, 32 or 16,
        // 256 or 128), using changedInstance for the lambda.
        int changed = i;
        if ((i2 & 1) != 0) {
            changed |= 6;
        } else if ((i & 14) == 0) {
            changed |= composerImpl.changed(model) ? 4 : 2;
        }
        int decoration = i2 & 2;
        if (decoration != 0) {
            changed = changed | 48;
        } else if ((i & 112) == 0) {
            changed = changed | (composerImpl.changed(modifier) ? 32 : 16);
        }
        if ((i2 & 4) != 0) {
            changed = changed | 384;
        } else if ((i & 896) == 0) {
            changed = changed | (composerImpl.changedInstance(onButtonClick) ? 256 : 128);
        }
        // Example: all three unchanged gives 2 + 16 + 128 = 146, and 146 & 731 = 146, so the body
        // is skipped when skipping() allows it. A changed model gives 148 & 731 = 144, which
        // redraws.
        if ((changed & 731) != 146 || !composerImpl.skipping()) {
            if (decoration != 0) {
                modifier = ModifierCompanion.Companion;
            }

            Context context = (Context) composerImpl.consume(androidx.compose.ui.platform.P_2.b);
            composerImpl.startReplaceGroup(-492369756);
            Object nextSlot = composerImpl.rememberedValue();
            // Built once while the slot still holds Empty. A null result is stored too, so it is
            // not rebuilt on later passes. A string exists only if price and priceCurrency are
            // both non-null: price, a space and the currency in the title weight at 22 sp, then
            // the formatted perPeriodSuffix in the body weight when that is non-null. Example:
            // price 4.99 with currency EUR starts the string as 4.99 EUR.
            if (nextSlot == ComposerConstants.Empty) {
                PriceFormat perPeriodSuffix = model.perPeriodSuffix;
                AnnotatedString annotatedString;

                String price = model.price;
                String currency = model.priceCurrency;
                if (price != null && currency != null) {
                    AnnotatedStringBuilder builder = new AnnotatedStringBuilder();
                    int pushStyle = builder.pushStyle(new SpanStyle(
                            0L,
                            Intrinsics.toSp(22),
                            TextStyle.TitleWeight,
                            null, null, null, null,
                            0L, null, null, null, 0L, null, null, 65529));
                    try {
                        builder.append(price + " " + currency);
                    } finally {
                        builder.pop(pushStyle);
                    }
                    if (perPeriodSuffix != null) {
                        int pushStyle2 = builder.pushStyle(new SpanStyle(
                                0L,
                                Intrinsics.toSp(22),
                                TextStyle.BodyWeight,
                                null, null, null, null,
                                0L, null, null, null, 0L, null, null, 65529));
                        try {
                            builder.append(perPeriodSuffix.format(context));
                        } finally {
                            builder.pop(pushStyle2);
                        }
                    }
                    annotatedString = builder.toAnnotatedString();
                } else {
                    annotatedString = null;
                }
                nextSlot = annotatedString;
                composerImpl.updateValue(nextSlot);
            }
            composerImpl.endGroup(false);
            AnnotatedString annotatedString2 = (AnnotatedString) nextSlot;

            composerImpl.startReplaceGroup(733328855);
            // The box node is assembled as in PlanCard: a TopStart measure policy, a node created
            // when inserting and reused otherwise, then measure policy and locals written, with
            // the compound key hash refreshed only when inserting or when it differs.
            MeasurePolicy boxLayout = BoxLayout.rememberMeasurePolicy(
                    AlignmentConstants.TopStart,
                    false,
                    composerImpl);
            composerImpl.startReplaceGroup(-1323940314);
            int hash = composerImpl.compoundKeyHash;
            CompositionLocals locals = composerImpl.compositionLocals();
            LayoutNodeCompanion.Constructor.getClass();
            LayoutNodeFactory layoutNodeFactory = LayoutNodeSetters.Constructor;
            ComposedLayout effectiveModifier = androidx.compose.ui.layout.a_2.l(modifier);
            Object applier = composerImpl.applier;
            // An applier that is not an Applier ends the call through throwInvalidNode.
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
            ComposableLambdas.updateNode(
                    composerImpl,
                    boxLayout,
                    LayoutNodeSetters.SetMeasurePolicy);
            ComposableLambdas.updateNode(
                    composerImpl,
                    locals,
                    LayoutNodeSetters.SetCompositionLocals);
            LayoutNodeSetterBlock setHash = LayoutNodeSetters.SetCompoundKeyHash;
            if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), hash)) {
                LongHashHelper.updateCompoundKey(hash, composerImpl, hash, setHash);
            }
            LongHashHelper.composeNode(
                    0,
                    effectiveModifier,
                    new RowContentLambda(composerImpl),
                    composerImpl,
                    2058660585);
            androidx.compose.foundation.layout.b_2 boxScope =
                    androidx.compose.foundation.layout.b_2.a;
            PriceFormat tag = model.tag;

            // The second float is 20 when the model has a tag and 0 otherwise; PlanCard uses 16
            // for the same case.
            Modifier padding = androidx.compose.foundation.layout.a_2.x(
                    ModifierCompanion.Companion,
                    0.0f,
                    tag != null ? (float) 20 : 0,
                    0.0f, 0.0f, 13);

            // Unlike PlanCard, the Surface modifier gets the fixed ThemeColors.backgroundColor and
            // cornerShape instead of a selection-dependent gradient. PreferenceItemContent also
            // receives the changed word along with the model, click handler, price string and
            // Context.
            CoroutineScopeFactory.Surface(
                    androidx.compose.foundation.a_2.d(
                            padding,
                            ThemeColors.backgroundColor,
                            cornerShape),
                    null, 0L, 0L, null, 0.0f,
                    ComposableLambdas.composableLambda(
                            composerImpl,
                            40179359,
                            new PreferenceItemContent(model, onButtonClick, changed, annotatedString2, context)
                    ),
                    composerImpl,
                    1572864,
                    62);

            composerImpl.startReplaceGroup(1737470920);
            // Only a non-null tag adds PlanTag, with 0 flag words and a modifier aligned Center
            // through boxScope.
            if (tag != null) {
                PlanComposables.PlanTag(
                        0,
                        0,
                        composerImpl,
                        boxScope.a(ModifierCompanion.Companion, AlignmentConstants.Center),
                        tag);
            }
            CodeUtils.applyFlags(composerImpl, false, false, true, false);
            composerImpl.endGroup(false);
        } else {
            composerImpl.skipToGroupEnd();
        }
        // Reached on both the drawn and the skipped path, so a returned scope gets a
        // ComposableDispatch with the arguments and the original flag words.
        ScopeUpdateScope block = composerImpl.endRestartGroup();
        if (block != null) {
            block.block = new ComposableDispatch(model, modifier, onButtonClick, i, i2, 19);
        }

    }
}
