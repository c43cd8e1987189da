/*
 * Keeps one Sizing instance, made once when the class loads and shared by every user.
 */
package app.ui.binding2;

import composables.Sizing;

public abstract class ProfileSpacing {

    public static final Sizing DEFAULT_INSETS = new Sizing(10, 0);
}
