/*
 * Draws one highlight entry as a row with a narrow colored strip beside a column. The column holds
 * the highlighted passage and an optional divider. Each layout level follows the same composer
 * sequence: open a group, create or reuse a node, then push the measure policy, composition locals
 * and key hash. After that the modifier is materialized and content is emitted. At the end a
 * restart block is stored that calls render again with the same arguments.
 */
package app.download.indicator;

import app.closures.LayoutNodeFactory;
import app.closures.LayoutNodeSetterBlock;
import app.closures.LayoutNodeSetters;
import app.composable.ComposedLayout;
import app.compose.TextComposables;
import coroutines.context.ComposableLambdas;
import app.composition.ComposerApi;
import app.composition.ComposerEngine;
import app.composition.LocalsMap;
import app.composition.NodeApplier;
import app.composition.RestartScope;
import app.composition.RowContentLambda;
import app.functions.Function1Action;
import app.ui4.LongHashHelper;
import app.lambdas.DispatchLambda;
import app.measure.LayoutPolicy;
import app.modifier.AlignmentConstants;
import app.modifier.EmptyModifier;
import app.modifier.UiModifier;
import app.modifier.VerticalAlignment;
import app.ui.content.ArrangementDefaults;
import app.ui.content.ColumnPolicy;
import app.ui.content.ContentLambda;
import app.ui.content.RowPolicy;
import app.ui.content.SpacerBox;
import app.ui.content.TextModifiers;
import ui.state.ColorPalette;
import app.ui.state.ShapeType;
import app.ui.state.Shapes;
import app.ui.theme.ColorTokens;
import app.ui.theme.TextStyles;
import app.util.Checks;
import app.util.CodeUtils;
import app.widgets.Dividers;
import com.quadevo.voxa.data.models.Highlight;
import org.readium.r2.shared.publication.Locator;

public abstract class HighlightItem {

    /**
     * $changed and $default are composer bit masks. Only bit 4 of $default (the modifier slot) is
     * examined here.
     */
    public static final void render(Highlight model, boolean showDivider, UiModifier modifier,
            Function1Action onClick,
            ComposerApi $composer,
            final int $changed, final int $default) {
        Checks.checkNotNullParameter(model, "model");
        Checks.checkNotNullParameter(onClick, "onClick");
        // The composer is cast to ComposerEngine, so any other ComposerApi implementation fails
        // here with a ClassCastException.
        ComposerEngine $composer2 = (ComposerEngine) $composer;
        // This restart group is closed by endRestart at the end of the method, and every call in
        // between runs inside it.
        $composer2.beginRestartGroup(1628096752);
        EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
        UiModifier modifier2;
        // Bit 4 of $default means the caller left out the modifier, so EmptyModifier replaces
        // whatever value was passed.
        if (($default & 4) != 0) {
            modifier2 = emptyModifier;
        } else {
            modifier2 = modifier;
        }
        UiModifier modifier3 = androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.layout.d_2.d(modifier2));
        long j = ColorTokens.highlightBackground;
        ShapeType shape = Shapes.cardShape;
        // The row modifier receives the highlight background color and the card shape, then a
        // DispatchLambda that carries onClick and the model.
        modifier3 = androidx.compose.foundation.a_2.i(androidx.compose.foundation.a_2.d(modifier3, j, shape),
                new DispatchLambda(onClick, 26, model));
        VerticalAlignment alignment = AlignmentConstants.rowAlignment;
        $composer2.beginGroup(693286680);
        LayoutPolicy rowMeasure = RowPolicy.measurePolicy(ArrangementDefaults.rowArrangement, alignment, $composer2);
        $composer2.beginGroup(-1323940314);
        int getCurrentCompositeKeyHash = $composer2.keyHash;
        LocalsMap currentCompositionLocalMap = $composer2.localsMap();
        LayoutNodeFactory invoke = LayoutNodeSetters.create;
        ComposedLayout modifierMaterialized = androidx.compose.ui.layout.a_2.l(modifier3);
        // The applier check is computed once and reused for the inner column node. If the applier
        // is not a NodeApplier, invalidApplier is called and rendering goes no further.
        boolean hasApplier = $composer2.applier instanceof NodeApplier;
        if (!hasApplier) {
            ComposableLambdas.invalidApplier();
            throw null;
        }
        $composer2.beginNode();
        // When inserting (first composition at this position), a new node is built from the
        // factory. Otherwise the existing node is reused and only updated.
        if ($composer2.inserting) {
            $composer2.createNode(invoke);
        } else {
            $composer2.reuseNode();
        }
        LayoutNodeSetterBlock setMeasurePolicy = LayoutNodeSetters.setMeasurePolicy;
        ComposableLambdas.updateNode($composer2, rowMeasure, setMeasurePolicy);
        LayoutNodeSetterBlock setLocals = LayoutNodeSetters.setLocals;
        ComposableLambdas.updateNode($composer2, currentCompositionLocalMap, setLocals);
        LayoutNodeSetterBlock setBlock = LayoutNodeSetters.setKeyHash;
        // The key hash is written only on insert, or when the remembered value differs from the
        // current hash, so unchanged nodes skip the write.
        if ($composer2.inserting || !Checks.areEqual($composer2.rememberedValue(), Integer.valueOf(getCurrentCompositeKeyHash))) {
            LongHashHelper.updateKeyHash(getCurrentCompositeKeyHash, $composer2, getCurrentCompositeKeyHash, setBlock);
        }
        LongHashHelper.materialize(0, modifierMaterialized, new RowContentLambda($composer2), $composer2, 2058660585);

        // The value 24 is used three times: as the strip's width, as the first value in the text's
        // modifier call, and as an argument to Dividers.draw.
        float width = 24;
        UiModifier width2 = androidx.compose.foundation.layout.d_2.l(emptyModifier, width);
        // The strip color comes from the model's color, or its default, converted from an Android
        // color int into the packed long form.
        long value_ = androidx.compose.ui.graphics.a_2.b(model.getColorOrDefault().getColorInt());
        ShapeType shape2 = shape;
        // The strip reuses the card shape captured in shape, so its corners match the row.
        SpacerBox.render(androidx.compose.foundation.a_2.d(androidx.compose.foundation.layout.d_2.b(width2, 1.0F), value_, shape2), $composer2, 0);
        $composer2.beginGroup(-483455358);
        // The rowMeasure variable is reused here to hold the column's measure policy for the
        // nested node.
        rowMeasure = ColumnPolicy.measurePolicy(ArrangementDefaults.columnArrangement, AlignmentConstants.columnAlignment, $composer2);
        $composer2.beginGroup(-1323940314);
        // Key hash and locals are read again because the nested column is a separate node with its
        // own position.
        getCurrentCompositeKeyHash = $composer2.keyHash;
        currentCompositionLocalMap = $composer2.localsMap();
        modifierMaterialized = androidx.compose.ui.layout.a_2.l(emptyModifier);

        if (!hasApplier) {
            ComposableLambdas.invalidApplier();
            throw null;
        }
        $composer2.beginNode();
        if ($composer2.inserting) {
            $composer2.createNode(invoke);
        } else {
            $composer2.reuseNode();
        }
        ComposableLambdas.updateNode($composer2, rowMeasure, setMeasurePolicy);
        ComposableLambdas.updateNode($composer2, currentCompositionLocalMap, setLocals);
        if ($composer2.inserting || !Checks.areEqual($composer2.rememberedValue(), Integer.valueOf(getCurrentCompositeKeyHash))) {
            LongHashHelper.updateKeyHash(getCurrentCompositeKeyHash, $composer2, getCurrentCompositeKeyHash, setBlock);
        }
        LongHashHelper.materialize(0, modifierMaterialized, new RowContentLambda($composer2), $composer2, 2058660585);

        // The locator, its text and the highlight may each be null. Any missing step yields an
        // empty string, so the text composable always receives non-null text.
        Locator locator = model.getLocator();
        Locator.Text text = locator != null ? locator.getText() : null;
        String stringPlus = text != null ? text.getHighlight() : null;
        if (stringPlus == null) {
            stringPlus = "";
        }
        // The value 16 is passed three times, together with width, to build the text's modifier.
        float padding = 16;
        TextComposables.text(stringPlus, TextModifiers.wrap(androidx.compose.foundation.layout.a_2.w(emptyModifier, width, padding, padding, padding)),
                ColorPalette.textPrimary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.highlightText,
                $composer2, 384, 1572864, 65528);
        // The divider sits in its own group, which is closed right after the check whether or not
        // it was drawn. Toggling showDivider therefore does not shift the groups after it.
        $composer2.beginGroup(963365065);
        if (showDivider) {
            Dividers.draw(androidx.compose.foundation.layout.d_2.d(emptyModifier), ColorTokens.divider, 0.0F, width,
                    $composer2, 3126, 4);
        }
        $composer2.endGroup(false);
        // Called twice with the same flags, once after each of the two nested layouts opened
        // above.
        CodeUtils.applyFlags($composer2, false, false, true, false);
        CodeUtils.applyFlags($composer2, false, false, true, false);
        // endRestart may return null, in which case no restart block is stored. Otherwise the
        // block captures the resolved modifier2 rather than the raw argument, along with the
        // original $changed and $default.
        RestartScope endRestartGroup = $composer2.endRestart();
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = new ContentLambda(model, showDivider, modifier2, onClick, $changed, $default, 2);
        }
    }
}
