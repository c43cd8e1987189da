/*
 * Holds one shared spacing value, created once when the class loads.
 */
package app.onboarding;

import spacing.Spacing;

public abstract  class Dimens {
    public static final Spacing defaultSpacing = new Spacing(29, 0);
}
