/*
 * Handles callbacks for the bookmarks fragment, chosen by kind. Kind 0 gets the player service
 * binder. Only while the view binding exists, it stores the binder and subscribes, on
 * viewLifecycleOwner, to the view model's error events, sort options and bookmarks. Any other kind
 * handles one list event: it shows the sort popup, or resets the swipe helper after a delete
 * fails.
 */
package app.bookmarks

import androidx.lifecycle.Observer
import app.contentsection.viewmodel.ListEvent
import app.contentsection.viewmodel.SingletonDestination as ShowSortMenuEvent
import app.ui.binding2.ListScreenBinding
import com.zhuinden.liveevent.LiveEvent
import app.player.internal.PlayerServiceBinder
import com.quadevo.voxa.core.player.bookmarks.BookmarksFragment
import kotlin.jvm.internal.Lambda

class BookmarksObserver(private val fragment: BookmarksFragment, private val kind: Int) :
    Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val serviceBinder = p1 as PlayerServiceBinder
                // With no binding, the binder is not stored and nothing is subscribed.
                if (fragment.binding != null) {
                    fragment.playerServiceBinder = serviceBinder
                    val events = fragment.getBaseViewModel().errorEvent
                    val eventObserver = BookmarksObserver(fragment, 1)
                    LiveEvent(events, fragment.viewLifecycleOwner) { eventObserver(it) }
                    val sortOptions = fragment.getBaseViewModel().sortOptions
                    // Reading the lazy values here creates each adapter before it is observed.
                    val sortOptionsObserver = BookmarkActionFunction(2, fragment.popupAdapterLazy.value)
                    sortOptions.observe(fragment.viewLifecycleOwner, Observer { sortOptionsObserver(it) })
                    val bookmarks = fragment.getBaseViewModel().bookmarks
                    val bookmarksObserver = BookmarkActionFunction(3, fragment.bookmarksAdapterLazy.value)
                    bookmarks.observe(fragment.viewLifecycleOwner, Observer { bookmarksObserver(it) })
                }
            }
            else -> {
                // A null event matches neither branch and is ignored.
                val event = p1 as ListEvent?
                if (event is ShowSortMenuEvent) {
                    // Anchors the popup to the toolbar's right icon. The x offset is a dimension
                    // resource negated, so the popup shifts left.
                    fragment.sortMenu.showAsDropDown(
                        (fragment.binding as ListScreenBinding?)?.toolbarBinding?.rightIconView,
                        -fragment.resources.getDimensionPixelOffset(2131165635),
                        fragment.resources.getDimensionPixelOffset(2131165639),
                        80
                    )
                } else if (event == DeleteBookmarkFailedEvent) {
                    // Detaching and then attaching the helper to the list again clears its swipe
                    // state after the failed delete.
                    fragment.itemTouchHelper?.attachToRecyclerView(null)
                    fragment.itemTouchHelper?.attachToRecyclerView((fragment.binding as ListScreenBinding?)?.list)
                }
            }
        }
        return Unit
    }
}
