package library.ui

import base.EmptyStateButtonEvent
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound no-argument reference to a LibraryViewModel list action, chosen by [which].
class ListActionAdapter(
    private val which: Int,
    receiver: LibraryViewModel,
) : FunctionReferenceImpl(0, receiver, LibraryViewModel::class.java, nameFor(which), signatureFor(which), 0),
    () -> Unit {

    /**
     * Index 0 posts the empty-state event, 1 loads the next page, and 2 or any other index reloads
     * the pager.
     */
    override fun invoke() {
        when (which) {
            0 -> (receiver as LibraryViewModel).uiEvents.post(EmptyStateButtonEvent)
            1 -> (receiver as LibraryViewModel).contentPager.loadNextPage()
            else -> (receiver as LibraryViewModel).contentPager.reload()
        }
    }

    private companion object {
        /**
         * Names mirror the indexes in invoke; when adding an index, extend both places.
         */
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
