/*
 * Holds one shared composable lambda instance that is created when the class loads and reused as a
 * default content slot.
 */
package app.content.ui;

import app.compose.lambdas.ComposedLayout;
import coroutines.context.ComposableLambdas;

public abstract class ComposableCache {
    public static final ComposedLayout cachedContent =
            ComposableLambdas.composableLambdaInstance(
                    -1204768816, SkippableContent.INSTANCE, false);
}
