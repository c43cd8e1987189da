package app.notifications

/**
 * An update of the notification settings list that its view model posts for the fragment: one
 * row changed (NotifyItemChanged), the whole list replaced (UpdateSections), or the push row
 * tapped, which opens the system's notification settings (ListRefresh).
 */
abstract class ListUpdate
