/*
 * A HomeState subtype with one shared instance created at class load.
 */
package app.home;

public final class HomeEmptyState extends HomeState {
    public static final HomeEmptyState instance = new HomeEmptyState();
}
