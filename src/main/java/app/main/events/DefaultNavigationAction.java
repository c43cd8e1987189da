/*
 * Stateless navigation action exposed as one shared, reusable instance.
 */
package app.main.events;

public final class DefaultNavigationAction extends NavigationAction {
    public static final DefaultNavigationAction INSTANCE = new DefaultNavigationAction();
}
