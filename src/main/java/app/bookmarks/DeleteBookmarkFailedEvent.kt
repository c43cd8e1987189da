package app.bookmarks

import app.contentsection.viewmodel.ListEvent

/**
 * The bookmark list's event when deleting a bookmark failed (DeleteBookmarkCoroutine posts it,
 * BookmarksObserver reacts to it). Written from its callers.
 */
object DeleteBookmarkFailedEvent : ListEvent()
