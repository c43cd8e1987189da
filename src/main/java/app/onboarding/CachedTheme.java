/*
 * Holds one shared composable lambda, built once when the class loads.
 */
package app.onboarding;

import coroutines.context.ComposableLambdas;
import layout.ComposedLayout;

public abstract class CachedTheme {
    public static final ComposedLayout theme = ComposableLambdas.composableLambda(-1286776743, ButtonLabelLambda.INSTANCE, false);
}
