/*
 * Holds one Spacing instance, created a single time at class load for shared reuse.
 */
package app.ui.binding2;

import composables.Spacing;

public abstract class ProfileDefaults {

    public static final Spacing DEFAULT_MARGIN = new Spacing(10, 0);
}
