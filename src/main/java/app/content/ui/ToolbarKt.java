/*
 * Draws a toolbar from a model inside an elevated surface, filling each omitted parameter with a
 * fixed fallback taken from the defaults mask. A null model draws nothing and only registers a
 * restart block. Otherwise a dimension is read, and a factory built from the navigation icon and
 * that size is remembered across recompositions. The inner row lambda then receives the model, the
 * content and every resolved callback.
 */
package app.content.ui;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposerConstants;
import app.compose.runtime.ComposerImpl;
import app.compose.runtime.ScopeUpdateScope;
import app.compose.ui.Modifier;
import app.compose.ui.ModifierCompanion;
import app.compose.unit.Dp;
import app.dispatch.BindingAdapters;
import app.functions.Factory0;
import app.functions.Function1Action;
import app.functions.Function3;
import app.ui.theme.ThemeColors;
import com.quadevo.voxa.compose.molecules.ToolbarButtonType;
import coroutines.context.ComposableLambdas;
import ui.compose.ComposeComponents;

public abstract class ToolbarKt {

    public static final void Toolbar(final ToolbarModel toolbarModel, Modifier modifier, boolean isImmersive, Factory0 navigationIcon, Function1Action onTitleClick, Function1Action onFilterClick, Function1Action onShareClick, final Function1Action onBackClick, final Function1Action onErrorClick, final Function3 content, Composer composer, final int $changed, final int $default) {
        Function1Action onTitleClick2;
        Function1Action onBackClick2;
        Function1Action onErrorClick2;
        final Factory0 navigationIcon2;
        final Modifier modifier2;
        final boolean isImmersive2;
        Function1Action onFilterClick2;
        Function1Action onShareClick2;
        Function3 content2;
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startRestartGroup(-1619986076);
        // Each bit of the defaults mask from 2 up to 512 marks one parameter after the model as
        // omitted. For example, a mask of 6 replaces both the modifier and isImmersive, giving the
        // empty modifier and false.
        if (($default & 2) != 0) {
            modifier2 = ModifierCompanion.INSTANCE;
        } else {
            modifier2 = modifier;
        }
        if (($default & 4) != 0) {
            isImmersive2 = false;
        } else {
            isImmersive2 = isImmersive;
        }
        if (($default & 8) != 0) {
            navigationIcon2 = (Factory0) null;
        } else {
            navigationIcon2 = navigationIcon;
        }
        if (($default & 16) != 0) {
            onTitleClick2 = IgnoreBlockLambda.INSTANCE;
        } else {
            onTitleClick2 = onTitleClick;
        }
        if (($default & 32) != 0) {
            onFilterClick2 = EmptyBlockLambda.INSTANCE;
        } else {
            onFilterClick2 = onFilterClick;
        }
        if (($default & 64) != 0) {
            onShareClick2 = IgnoreActionLambda.INSTANCE;
        } else {
            onShareClick2 = onShareClick;
        }
        if (($default & 128) != 0) {
            onBackClick2 = ErrorActionLambda.INSTANCE;
        } else {
            onBackClick2 = onBackClick;
        }
        if (($default & 256) != 0) {
            onErrorClick2 = IgnoreErrorLambda.INSTANCE;
        } else {
            onErrorClick2 = onErrorClick;
        }
        if (($default & 512) != 0) {
            // Omitted content falls back to the shared cached lambda, so every toolbar using the
            // default reuses the same instance.
            content2 = ComposableCache.cachedContent;
        } else {
            content2 = content;
        }
        // With no model, the group is closed early and nothing is drawn. The restart block still
        // receives the resolved values and the original masks.
        if (toolbarModel == null) {
            ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
            if (endRestartGroup == null) {
                return;
            }
            endRestartGroup.block = new ComposableWrapper(toolbarModel, modifier2, isImmersive2, navigationIcon2, onTitleClick2, onFilterClick2, onShareClick2, onBackClick2, onErrorClick2, content2, $changed, $default, 0);
            return;
        }
        float size = ComposableLambdas.dimensionResource(2131165932, $composer);
        $composer.startReplaceableGroup(511388516);
        // The remembered factory is rebuilt only when the navigation icon or the size changed, or
        // when nothing was stored yet. The non-short-circuit or makes both changed calls run on
        // every pass, so each value is recorded.
        boolean it$iv = $composer.changed(navigationIcon2) | $composer.changed(new Dp(size));
        Object it$iv2 = $composer.rememberedValue();
        if (it$iv || it$iv2 == ComposerConstants.EMPTY) {
            it$iv2 = new DimensionProvider(navigationIcon2, size, 0);
            $composer.updateRememberedValue(it$iv2);
        }
        // The replaceable group is closed before the surface is emitted, so the remembered slot
        // stays paired with its start.
        $composer.endReplaceableGroup(false);
        // The surface gets the remembered factory and the resolved modifier. The inner lambda
        // captures the icon, the model, the content, the raw change flags, isImmersive and all
        // five callbacks.
        ComposeComponents.ElevationSurface((Factory0) it$iv2, modifier2, null, ComposableLambdas.composableLambda($composer, -766573594, new DownloadRowComposable(navigationIcon2, toolbarModel, content2, $changed, isImmersive2, onTitleClick2, onFilterClick2, onShareClick2, onBackClick2, onErrorClick2)), $composer, ($changed & 112) | 3072, 4);
        ScopeUpdateScope endRestartGroup2 = $composer.endRestartGroup();
        if (endRestartGroup2 == null) {
            return;
        }
        // Same restart block type as the null path, but with tag 1 instead of 0.
        endRestartGroup2.block = new ComposableWrapper(toolbarModel, modifier2, isImmersive2, navigationIcon2, onTitleClick2, onFilterClick2, onShareClick2, onBackClick2, onErrorClick2, content2, $changed, $default, 1);
    }

    static {
        // Builds a back-button list and a filter-plus-share list, then discards both.
        BindingAdapters.singletonList(new ToolbarButtonModel(ToolbarButtonType.BACK));
        BindingAdapters.listOf(new ToolbarButtonModel[]{new ToolbarButtonModel(ToolbarButtonType.FILTER), new ToolbarButtonModel(ToolbarButtonType.SHARE)});
        if ((8 & 8) != 0) {
            int size$iv$iv = ThemeColors.defaultSize;
        }
    }
}
