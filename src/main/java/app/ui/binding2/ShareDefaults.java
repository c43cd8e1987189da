/*
 * Holds one Spacing instance, created once at class load and shared wherever it is read.
 */
package app.ui.binding2;

import composables.Spacing;

public abstract class ShareDefaults {

    public static final Spacing DEFAULT_SPACING = new Spacing(8, 0);
}
