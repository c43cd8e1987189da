/*
 * Holds two ComposedLayout values built once at class load from numeric keys and
 * PreviewContentLambda values; ComposePlayerView uses secondContent as its overlay.
 */
package app.compose.preview;

import compose.ComposedLayout;
import coroutines.context.ComposableLambdas;

public abstract class ControllerComposables {

    public static final ComposedLayout firstContent;
    public static final ComposedLayout secondContent;

    static {
        firstContent = ComposableLambdas.create(-729863340, PreviewContentLambda.LAYOUT_PREVIEW, false);

        secondContent = ComposableLambdas.create(309311280, PreviewContentLambda.DEFAULT_PREVIEW, false);
    }

}
