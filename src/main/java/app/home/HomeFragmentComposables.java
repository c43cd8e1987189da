/*
 * Holds a single composable lambda wrapping HomeButtonContent, created once when the class loads.
 */
package app.home;

import app.ui.compose.ComposedLayout;

import coroutines.context.ComposableLambdas;

public abstract class HomeFragmentComposables {
    public static final ComposedLayout composable = ComposableLambdas.composableLambda(-784088387, HomeButtonContent.INSTANCE, false);
}
