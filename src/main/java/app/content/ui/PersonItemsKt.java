/*
 * Composables that render a person model in two layouts: a full-width clickable row and a grid
 * card whose width depends on the item type. Each one opens a restart group and fills the modifier
 * from the defaults mask. It then draws a surface with inner content from a composable lambda. On
 * exit it registers a restart block of a shared type, each function passing its own tag, 0 or 1.
 */
package app.content.ui;

import androidx.compose.foundation.ModifierExtensions;
import androidx.compose.foundation.layout.LayoutContentLambda;
import androidx.compose.foundation.layout.PaddingModifiers;
import androidx.compose.foundation.layout.SizeModifiers;
import app.compose.runtime.Composer;
import app.compose.runtime.ComposerImpl;
import app.compose.runtime.ScopeUpdateScope;
import app.compose.ui.Modifier;
import app.compose.ui.ModifierCompanion;
import app.functions.Function1Action;
import app.ui.compose.ComposeContentLambda;
import app.util.Intrinsics;
import com.quadevo.voxa.data.models.ContentItem;
import com.quadevo.voxa.data.models.ContentType;
import coroutines.context.ComposableLambdas;
import ui.material.SurfaceComponents;

public abstract class PersonItemsKt {

    /**
     * The model and the callback must be non-null. $changed and $default are the runtime's change
     * flags and defaults mask.
     */
    public static final void DetailedPersonItem(DetailedPersonItemModel model, Modifier modifier, Function1Action onClick, Composer composer, int $changed, int $default) {
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startRestartGroup(-203769530);
        ModifierCompanion companion = ModifierCompanion.INSTANCE;

        // Bit 2 of the defaults mask means the modifier was omitted.
        if (($default & 2) != 0) {
            modifier = companion;
        }

        // Full width and click handling are applied to the empty companion, and the caller's
        // modifier is appended after them. The caller can therefore add to this clickable base but
        // does not supply it.
        SurfaceComponents.Surface(ModifierExtensions.clickable(SizeModifiers.fillMaxWidth(companion), new HolderClickAction(onClick, model, 0)).then(modifier), null, 0L, 0L, null, 0.0F, ComposableLambdas.composableLambda($composer, 2127287690, new LayoutContentLambda(9, model)), $composer, 1572864, 62);

        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        // The restart block re-runs this row with the same model, modifier, callback and flags.
        endRestartGroup.block = new RenderContentLambda(model, modifier, onClick, $changed, $default, 0);
    }

    public static final void PersonGridItem(final DetailedPersonItemModel model, Modifier modifier, final Function1Action onClick, Composer composer, int $changed, int $default) {
        Modifier kModifier;
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startRestartGroup(-1874906039);

        if (($default & 2) != 0) {
            modifier = ModifierCompanion.INSTANCE;
        }
        // The card width comes from the item's type and is applied on top of the caller's
        // modifier.
        kModifier = SizeModifiers.width(modifier, model.contentItem.getType().getPredefinedGridCardWidth_D9Ej5fM());

        // Unlike the row, the surface itself is not made clickable here. The callback and the
        // model go to the inner content lambda instead.
        SurfaceComponents.Surface(PaddingModifiers.paddingEdges(kModifier, 0.0F, 4, 0.0F, 48, 5), null, 0L, 0L, null, 0.0F, ComposableLambdas.composableLambda($composer, 1021739909, new ComposeContentLambda(onClick, 9, model)), $composer, 1572864, 62);

        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        // Same restart block type as the row, but with tag 1.
        endRestartGroup.block = new RenderContentLambda(model, modifier, onClick, $changed, $default, 1);
    }

    static {
        // Builds a sample narrator item with a placeholder name, then discards it.
        new ContentItem(null, null, "Alex Sample", null, null, ContentType.NARRATOR, null, null, null, null, 0,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, false, null, null, null, null, null, null, null, null, null, false, null, null, null, -37, 2047,
                null);
    }
}
