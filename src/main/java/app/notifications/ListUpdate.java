package app.notifications;

/**
 * A change to a settings list that its screen applies to the adapter: the whole list replaced
 * (UpdateSections), redrawn (ListRefresh) or one position changed (NotifyItemChanged).
 */
public abstract class ListUpdate {
}
