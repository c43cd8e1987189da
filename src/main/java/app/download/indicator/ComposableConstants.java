/*
 * Keeps one shared composable lambda instance, created once at class load from TagBadge.Instance
 * with a fixed integer id.
 */
package app.download.indicator;

import app.composable.ComposedLayout;
import coroutines.context.ComposableLambdas;

public abstract class ComposableConstants {
    public static final ComposedLayout placeholderLambda$delegate = ComposableLambdas.lambdaInstance(736409181,
            TagBadge.Instance, false);
    
}
