/*
 * Holds one composable layout, created once at class load from ButtonContent.INSTANCE and shared
 * by callers.
 */
package app.subscription.activate;

import ui.ComposedLayout;
import coroutines.context.ComposableLambdas;

public abstract class SubscriptionDefaults {
    public static final ComposedLayout timelineStyle = ComposableLambdas.lambdaInstance(-214910768, ButtonContent.INSTANCE, false);
}
