/*
 * Builds once, at class load, a shared composable lambda that wraps ButtonContent.ButtonInstance
 * for the cancel flow.
 */
package app.compose.player;

import ui.ComposedLayout;
import coroutines.context.ComposableLambdas;

public abstract class CancelFlowComposables {
    public static final ComposedLayout cancelFlowContent;

    static {
        cancelFlowContent = ComposableLambdas.lambdaInstance(587365613, ButtonContent.ButtonInstance, false);
    }
}
