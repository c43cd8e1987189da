/*
 * One-argument callback that casts its untyped argument to the type its kind expects and forwards
 * it to the view model, covering toolbar navigation, opening a filtered list for a library card,
 * contextual menu clicks, content item clicks and leaving a rating.
 */
package app.library

import com.quadevo.voxa.compose.atoms.LibraryCardType as CardType
import app.ui.fragment.NavigateEvent
import app.download.indicator.LibraryCardModel
import app.content.ui.ContextualMenuBasicItemModel
import app.content.ui.ToolbarButtonModel
import com.quadevo.voxa.core.mylibrary.filteredlist.MyLibraryFilteredListType
import com.quadevo.voxa.data.models.ContentItem

/**
 * Adapter for function reference to (Any?)->Unit.
 */
class ReferenceFunctionAdapter(
    private val kind: Int,
    private val receiver: StartedLibraryViewModel,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Each branch casts without checking, so an argument of the wrong type for the kind throws
        // ClassCastException.
        when (kind) {
            0 -> {
                val p1 = p1 as ToolbarButtonModel
                receiver.handleNavigation(p1)
            }
            1 -> {
                val p1 = p1 as LibraryCardModel
                receiver.events.post(
                    NavigateEvent(
                        ActionMyLibraryRootFragmentToMyLibraryFilteredListFragment(
                            type = when (p1.type) {
                                CardType.SAVED -> MyLibraryFilteredListType.SAVED
                                CardType.DOWNLOADED -> MyLibraryFilteredListType.DOWNLOADED
                                CardType.FINISHED -> MyLibraryFilteredListType.FINISHED
                            },
                        ),
                    ),
                )
            }
            2 -> {
                val p1 = p1 as ContextualMenuBasicItemModel
                receiver.onContextualMenuBasicItemClick(p1)
            }
            3 -> {
                val p1 = p1 as ContentItem
                receiver.onContentItemClick(p1)
            }
            else -> {
                val p1 = p1 as ContentItem
                receiver.onLeaveRating(p1)
            }
        }
    }
}
