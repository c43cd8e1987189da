/*
 * Holds one Sizing instance, built once when the class loads and shared by all callers.
 */
package app.ui.binding2;

import composables.Sizing;

public abstract class PlayerSpacing {

    public static final Sizing DEFAULT_SIZE = new Sizing(9, 0);
}
