/*
 * Draws a full-width clickable card for one content item. The card has a gradient background,
 * horizontal padding taken from a dimension resource, rounded corners, and inner content built
 * from the item. It runs inside a restart group, so the runtime can call it again with the same
 * arguments when it must recompose.
 */
package app.content.ui;

import androidx.compose.foundation.ModifierExtensions;
import androidx.compose.foundation.layout.LayoutContentLambda;
import androidx.compose.foundation.layout.PaddingModifiers;
import androidx.compose.foundation.layout.SizeModifiers;
import app.clock.Timestamp;
import app.compose.runtime.Composer;
import app.compose.runtime.ComposerImpl;
import app.compose.runtime.ScopeUpdateScope;
import app.compose.shape.CornerShapes;
import app.compose.ui.Modifier;
import app.compose.ui.ModifierCompanion;
import app.download.indicator.ContentItemClickLambda;
import app.functions.Function1Action;
import app.sheet.ComposableDispatch;
import app.ui.theme.ThemeGradients;
import app.util.Intrinsics;
import com.quadevo.voxa.data.models.ContentItem;
import coroutines.context.ComposableLambdas;
import ui.material.SurfaceComponents;

public abstract class ContentItemCardKt2 {

    /**
     * The item and the callback must be non-null. The two trailing ints are the runtime's change
     * flags and the defaults mask.
     */
    public static final void ContentItemCard(final ContentItem contentItem, Modifier modifier, Function1Action onClick, Composer composer, int i, int defaultFlags) {
        Intrinsics.checkNotNullParameter(contentItem, "contentItem");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startRestartGroup(1941301441);
        // Bit 2 of the defaults mask marks the modifier as omitted, so the empty companion
        // modifier is used instead.
        if ((defaultFlags & 2) != 0) {
            modifier = ModifierCompanion.INSTANCE;
        }
        float dimension = ComposableLambdas.dimensionResource(2131165918, $composer);

        // Modifiers wrap outer to inner. Width is filled first and padding is added next, so the
        // gradient background and the click area both sit inside the padding.
        SurfaceComponents.Surface(
                ModifierExtensions.clickable(ModifierExtensions.background(
                                PaddingModifiers.paddingAxes(
                                        SizeModifiers.fillMaxWidth(modifier),
                                        dimension, 0.0F, 2),
                                ThemeGradients.primaryGradient, null, 6),
                        new ContentItemClickLambda(onClick, contentItem, 5)),
                CornerShapes.rounded(2), 0L, 0L, null, 0.0F,
                ComposableLambdas.composableLambda($composer, -22608635, new LayoutContentLambda(10, contentItem)),
                $composer, 1572864, 60);

        ScopeUpdateScope scopeUpdateScope = $composer.endRestartGroup();
        // A null scope means the runtime has nothing to restart, so no block is registered.
        if (scopeUpdateScope == null) return;
        // The restart block re-runs this card with the same item, modifier, callback and flags.
        scopeUpdateScope.block = new ComposableDispatch(contentItem, modifier, onClick, i, defaultFlags, 18);
    }

    static {
        // Builds a sample item with a placeholder title and a fresh timestamp string, then
        // discards it.
        new ContentItem(null, "Title", null, null, new Timestamp().toString(), null, null, null, null, null, 0, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false,
                null, null, null, null, null, null, null, null, null, false, null, null, null, -19, 2047, null);
    }
}
