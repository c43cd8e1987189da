/*
 * Wraps three no-argument list callbacks. The which code selects both the reflective name and
 * signature for the reference base and the action that invoke runs: posting the empty-state search
 * event, loading the next page, or refreshing.
 */
package library.ui

import app.ui.fragment.OpenSearch as EmptyStateButtonEvent
import app.library.ui.LibraryFilteredListViewModel as LibraryViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound no-argument reference to a LibraryViewModel list action, chosen by [which].
class ListActionAdapter(
    private val which: Int,
    receiver: LibraryViewModel,
) : FunctionReferenceImpl(0, receiver, LibraryViewModel::class.java, nameFor(which), signatureFor(which), 0),
    () -> Any? {

    override fun invoke() {
        when (which) {
            0 -> (receiver as LibraryViewModel).events.post(EmptyStateButtonEvent)
            // Code 1 asks for the next page, and code 2 and any other code refresh. Code 0 only
            // posts an event and does not touch the loader.
            1 -> (receiver as LibraryViewModel).pageLoader.loadNextPage()
            else -> (receiver as LibraryViewModel).pageLoader.refresh()
        }
    }

    /**
     * Code 0 and unknown codes both take the empty-state name and signature.
     */
    private companion object {
        fun nameFor(which: Int): String = when (which) {
            1 -> "onNextPageRequest"
            2 -> "onReloadRequest"
            else -> "onEmptyStateButtonClick"
        }

        fun signatureFor(which: Int): String = when (which) {
            1 -> "onNextPageRequest()V"
            2 -> "onReloadRequest()V"
            else -> "onEmptyStateButtonClick()V"
        }
    }
}
