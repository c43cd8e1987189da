/*
 * Renders a search summary as a column with a title at 22 sp and, when present, a description at
 * 16 sp beneath it. Change bits for the model and modifier are folded into $dirty. When both are
 * known unchanged and the composer is skipping, the whole body is skipped. In every case a restart
 * block is stored that calls render again with the same arguments.
 */
package app.download.indicator;

import android.content.Context;
import app.callbacks.RenderLambda;
import app.closures.LayoutNodeFactory;
import app.closures.LayoutNodeSetterBlock;
import app.closures.LayoutNodeSetters;
import app.composable.ComposedLayout;
import app.compose.TextComposables;
import coroutines.context.ComposableLambdas;
import app.composition.ComposerApi;
import app.composition.ComposerEngine;
import app.composition.LocalKey;
import app.composition.LocalsMap;
import app.composition.NodeApplier;
import app.composition.RestartScope;
import app.composition.RowContentLambda;
import app.fonts.TextWeight;
import app.ui4.LongHashHelper;
import app.measure.LayoutPolicy;
import app.modifier.AlignmentConstants;
import app.modifier.EmptyModifier;
import app.modifier.UiModifier;
import app.shapes.ShapeFactory;
import app.ui.content.ArrangementDefaults;
import app.ui.content.ColumnPolicy;
import ui.state.ColorPalette;
import app.ui.theme.ColorTokens;
import app.uitext.UiText;
import kotlin.jvm.internal.Intrinsics;
import app.util.CodeUtils;

public abstract class SearchSummaryItem {
    static {
        ShapeFactory.validate(4, "corners");
    }
    
    public static final void render(SearchSummaryItemModel model, UiModifier modifier, ComposerApi $composer,
            final int $changed, final int $default) {
        Intrinsics.checkNotNullParameter(model, "model");
        ComposerEngine $composer2 = (ComposerEngine) $composer;
        $composer2.beginRestartGroup(-1404877991);

        int $dirty;
        UiModifier modifier2;

        // The model's state lives in the bits under mask 14. If the caller supplied no state,
        // composer.changed sets 4 (changed) or 2 (same). For example, $changed of 0 with an
        // unchanged model gives $dirty 2.
        if (($default & 1) != 0) {
            $dirty = $changed | 6;
        } else {
            if (($changed & 14) == 0) {
                $dirty = $changed | ($composer2.changed(model) ? 4 : 2);
            } else {
                $dirty = $changed;
            }
        }
        // The modifier uses the bits under mask 112: 16 means same, 32 changed and 48 defaulted.
        // These follow the same pattern as the model bits, shifted left by three.
        if (($default & 2) != 0) {
            $dirty |= 48;
            modifier2 = modifier;
        } else {
            modifier2 = modifier;
            if (($changed & 112) == 0) {
                $dirty |= $composer2.changed(modifier) ? 32 : 16;
            }
        }
        // Mask 91 picks the state bits of both parameters. The value 18 is 2 plus 16, meaning both
        // are unchanged. So $dirty 18 gives 18 & 91 = 18, and the body is skipped only if
        // isSkipping() is also true.
        if (($dirty & 91) != 18 || !$composer2.isSkipping()) {
            EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
            // The default modifier is applied only on the rendering path. On the skip path,
            // modifier2 keeps the value the caller passed.
            if (($default & 2) != 0) {
                modifier2 = emptyModifier;
            }
            // The column modifier starts from the caller's modifier, and 16 is passed as one of
            // its spacing values.
            UiModifier modifier3 = androidx.compose.foundation.layout.a_2.x(androidx.compose.foundation.layout.d_2.d(modifier2), 0.0F,
                    0.0F, 0.0F, 16, 7);
            $composer2.beginGroup(-483455358);
            LayoutPolicy columnMeasure = ColumnPolicy.measurePolicy(ArrangementDefaults.columnArrangement,
                    AlignmentConstants.columnAlignment, $composer2);
            $composer2.beginGroup(-1323940314);
            int getCurrentCompositeKeyHash = $composer2.keyHash;
            LocalsMap currentCompositionLocalMap = $composer2.localsMap();
            LayoutNodeFactory invoke = LayoutNodeSetters.create;
            ComposedLayout modifierMaterialized = androidx.compose.ui.layout.a_2.l(modifier3);
            
            // If the applier is not a NodeApplier, invalidApplier is called and nothing more is
            // emitted.
            if (!($composer2.applier instanceof NodeApplier)) {
                ComposableLambdas.invalidApplier();
                throw null;
            }
            $composer2.beginNode();
            if ($composer2.inserting) {
                $composer2.createNode(invoke);
            } else {
                $composer2.reuseNode();
            }
            ComposableLambdas.updateNode($composer2, columnMeasure, LayoutNodeSetters.setMeasurePolicy);
            ComposableLambdas.updateNode($composer2, currentCompositionLocalMap, LayoutNodeSetters.setLocals);
            LayoutNodeSetterBlock setCompositeKeyHash = LayoutNodeSetters.setKeyHash;
            if ($composer2.inserting || !Intrinsics.areEqual($composer2.rememberedValue(), Integer.valueOf(getCurrentCompositeKeyHash))) {
                LongHashHelper.updateKeyHash(getCurrentCompositeKeyHash, $composer2, getCurrentCompositeKeyHash, setCompositeKeyHash);
            }
            LongHashHelper.materialize(0, modifierMaterialized, new RowContentLambda($composer2), $composer2, 2058660585);
            
            // The Context is taken from this composition local, and both title and description
            // need it to resolve into strings.
            LocalKey context = androidx.compose.ui.platform.P_2.b;
            String str = model.title.resolve((Context) $composer2.consume(context));
            float spacing = 8;
            UiModifier titleModifier = androidx.compose.foundation.layout.a_2.x(emptyModifier, 0.0F, 0.0F, 0.0F, spacing, 7);
            // The title uses 22 sp with the title weight and the primary text color.
            long textSize = Checks.toSp(22);
            TextWeight mediumTextStyle = TextWeight.titleWeight;
            TextComposables.text(str, titleModifier, ColorPalette.textPrimary, textSize, null, mediumTextStyle, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, $composer2, 200112, 0, 131024);
            // Description resolution gets its own group, which closes before the drawing group
            // opens.
            $composer2.beginGroup(1906136214);

            UiText description = model.description;
            // A null description skips resolution entirely and leaves str2 null.
            String str2 = description != null ? description.resolve((Context) $composer2.consume(context)) : null;
            $composer2.endGroup(false);
            $composer2.beginGroup(-1532347880);
            // The description is drawn only for non-null text, so an empty resolved string still
            // produces a text element.
            if (str2 != null) {
                UiModifier descriptionModifier = androidx.compose.foundation.layout.a_2.x(emptyModifier, 0.0F, 0.0F, 0.0F, spacing, 7);
                long textSize2 = Checks.toSp(16);
                TextComposables.text(str2, descriptionModifier, ColorTokens.descriptionText, textSize2, null, TextWeight.descriptionWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer2, 200112, 0, 131024);
            }
            CodeUtils.applyFlags($composer2, false, false, true, false);
            $composer2.endGroup(false);
        } else {
            // On the skip path the previous output is kept unchanged, and no new nodes are
            // emitted.
            $composer2.skipGroup();
        }
        RestartScope endRestartGroup = $composer2.endRestart();
        if (endRestartGroup != null) {
            // The restart block captures the original $changed and $default together with
            // modifier2, so the next call resolves defaults the same way.
            endRestartGroup.updateBlock = new RenderLambda($changed, $default, 11, model, modifier2);
        }
    }
    
}
