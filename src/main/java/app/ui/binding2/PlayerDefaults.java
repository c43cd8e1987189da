/*
 * Holds one Spacing instance, created once at class load and shared by every reader.
 */
package app.ui.binding2;

import composables.Spacing;

public abstract class PlayerDefaults {

    public static final Spacing DEFAULT_PADDING = new Spacing(9, 0);
}
