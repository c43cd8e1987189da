/*
 * Stateless ListUpdate with one shared instance, so callers compare it by identity.
 */
package app.notifications;

public final class ListRefresh extends ListUpdate {
    public static final ListRefresh INSTANCE = new ListRefresh();
}
