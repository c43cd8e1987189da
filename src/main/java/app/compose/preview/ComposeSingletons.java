/*
 * Holds two ComposedLayout values, each built once at class load by ComposableLambdas.create from
 * a numeric key and a PreviewContentLambda.
 */
package app.compose.preview;

import compose.ComposedLayout;
import coroutines.context.ComposableLambdas;

public abstract class ComposeSingletons {

    public static final ComposedLayout firstLambda;
    public static final ComposedLayout secondLambda;

    static {
        firstLambda = ComposableLambdas.create(1747336718, PreviewContentLambda.PADDED_IMAGE, false);

        secondLambda = ComposableLambdas.create(-2050820686, PreviewContentLambda.ICON_PREVIEW, false);
    }

}
