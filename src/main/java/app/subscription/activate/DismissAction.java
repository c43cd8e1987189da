/*
 * Exposes one shared instance through the static instance field.
 */
package app.subscription.activate;

public final class DismissAction extends DataBindingBase {
    public static final DismissAction instance = new DismissAction();
}
