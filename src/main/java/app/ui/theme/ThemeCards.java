package app.ui.theme;

import compose.CardColorDefaults;
import compose.CardColorSet;
import compose.ContainerResource;
import compose.PaddingSet;
import app.compose.SwitchableContentLambda;

import runtime.ComposeContext;
import runtime.ComposeContextImpl;
import runtime.RestartScope;

import coroutine.CoroutineScopeFactory;

import util.RuntimeUtils;

import ui.state.ColorPalette;

import functions.ContentFunction;

public abstract class ThemeCards {
    public static final CardColorSet cardColors = CardColorDefaults.colors(DrmCallback.containerColor, DrmCallback.containerColor, DrmCallback.contentColor, 0, ColorPalette.primaryColor, 4056);

    public static final void ThemedCard(ContentFunction content, ComposeContext composer, int changed) {
        int changedInstance;
        RuntimeUtils.checkNotNullParameter(content, "content");
        ComposeContextImpl $composer = (ComposeContextImpl) composer;
        $composer.startRestartGroup(-402481621);
        // Bits 1 to 3 of changed describe content. When they are zero the caller gave no stability
        // information, so the composer is asked: 4 marks the content as changed and 2 as
        // unchanged.
        if ((changed & 14) == 0) {
            changedInstance = changed | ($composer.changedInstance(content) ? 4 : 2);
        } else {
            changedInstance = changed;
        }
        // With mask 11 the result is 2 only when content is reported unchanged and no forcing bit
        // is set. Only then, and only while the composer is skipping, is the body skipped.
        if (((changedInstance & 11) != 2) || !$composer.getSkipping()) {
            ContainerResource typography = ThemeTypography.typography;
            PaddingSet padding = LayoutSpacing.contentPadding;
            // Shifting by 9 moves content's bits into the slot of surface's fourth argument. For
            // example, 4 << 9 = 2048, which lies inside mask 7168.
            int contentFlags = (changedInstance << 9) & 7168;
            CoroutineScopeFactory.surface(cardColors, typography, padding, content, $composer, contentFlags | 438, 0);
        } else {
            $composer.skipToGroupEnd();
        }
        RestartScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart block replays with the caller's original changed rather than
            // changedInstance, so the stability check runs again on recomposition.
            endRestartGroup.block = new SwitchableContentLambda(content, changed, 3);
        }
    }

    public static final void ThemedSurface(ContentFunction content, ComposeContext composer, int changed) {
        int changedInstance;
        RuntimeUtils.checkNotNullParameter(content, "content");
        ComposeContextImpl $composer = (ComposeContextImpl) composer;
        $composer.startRestartGroup(469029523);
        if ((changed & 14) == 0) {
            changedInstance = changed | ($composer.changedInstance(content) ? 4 : 2);
        } else {
            changedInstance = changed;
        }
        if (((changedInstance & 11) != 2) || !$composer.getSkipping()) {
            int contentFlags = (changedInstance << 9) & 7168;
            long contentColor = DrmCallback.contentColor;
            CoroutineScopeFactory.surface(CardColorDefaults.colors(contentColor, contentColor, contentColor, contentColor, 0L, 4080), ThemeTypography.typography, LayoutSpacing.contentPadding, content, $composer, contentFlags | 432, 0);
        } else {
            $composer.skipToGroupEnd();
        }
        RestartScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new SwitchableContentLambda(content, changed, 2);
        }
    }
}
