/*
 * Builds once, at class load, a shared composable lambda that wraps
 * ButtonContent.EmptyContentInstance for discount coupon content.
 */
package app.compose.player;

import ui.ComposedLayout;
import coroutines.context.ComposableLambdas;

public abstract class DiscountCouponsComposables {
    public static final ComposedLayout discountCouponsContent;

    static {
        discountCouponsContent = ComposableLambdas.lambdaInstance(-684728114, ButtonContent.EmptyContentInstance, false);
    }
}
