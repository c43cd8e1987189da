/*
 * Wraps six library screen callbacks in one class. The which code picks both the reflective name
 * and signature handed to the reference base and the branch that invoke runs. Each call casts the
 * receiver to the library view model and the argument to the type its branch expects, so a
 * mismatched argument fails with a cast error. Codes 4 and 5, like any other code, go through
 * dispatchContentItemClick.
 */
package library.ui

import app.download.indicator.UiModel as TabIdentifier
import app.library.ui.LibraryFilteredListViewModel as LibraryViewModel
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.LibraryTab
import kotlin.jvm.internal.FunctionReferenceImpl
import app.content.ui.ContextualMenuBasicItemModel
import app.content.ui.ToolbarButtonModel

// Bound one-argument reference to a LibraryViewModel callback, chosen by [which].
class LibraryCallbackAdapter(
    private val which: Int,
    receiver: Any?,
) : FunctionReferenceImpl(1, receiver, LibraryViewModel::class.java, nameFor(which), signatureFor(which), 0),
    (Any?) -> Any? {

    override fun invoke(p1: Any?) {
        when (which) {
            0 -> (receiver as LibraryViewModel).handleNavigation(p1 as ToolbarButtonModel)
            // Dismissal closes the menu by writing the button's expanded state directly rather
            // than calling the view model.
            1 -> (p1 as ToolbarButtonModel).isExpanded.value = false
            2 -> (receiver as LibraryViewModel).onContextualMenuBasicItemClick(p1 as ContextualMenuBasicItemModel)
            3 -> {
                val tab = p1 as TabIdentifier
                val viewModel = receiver as LibraryViewModel
                // A tab that is not a LibraryTab is ignored: the selection stays and nothing
                // reloads.
                if (tab is LibraryTab) {
                    viewModel.tabRowModel.value.selectedTab.value = tab
                    // The loader is refreshed only after the new selection is written, so the
                    // reloaded list belongs to that tab.
                    viewModel.pageLoader.refresh()
                }
            }
            4 -> dispatchContentItemClick(p1 as ContentItem)
            else -> dispatchContentItemClick(p1 as ContentItem)
        }
    }

    /**
     * Code 4 opens the item; code 5 and every other code lead to onLeaveRating.
     */
    fun dispatchContentItemClick(item: ContentItem) {
        val viewModel = receiver as LibraryViewModel
        when (which) {
            4 -> viewModel.onContentItemClick(item)
            else -> viewModel.onLeaveRating(item)
        }
    }

    /**
     * Name and signature are needed by the superclass constructor before the object exists, so
     * they are computed here. Code 0 and unknown codes both fall to the toolbar-button entry.
     */
    private companion object {
        fun nameFor(which: Int): String = when (which) {
            1 -> "onToolbarContextualMenuDismissRequest"
            2 -> "onContextualMenuBasicItemClick"
            3 -> "onTabClick"
            4 -> "onContentItemClick"
            5 -> "onLeaveRatingClick"
            else -> "onToolbarButtonClick"
        }

        fun signatureFor(which: Int): String = when (which) {
            1 -> "onToolbarContextualMenuDismissRequest(Lcom/quadevo/voxa/compose/molecules/ToolbarButtonModel;)V"
            2 -> "onContextualMenuBasicItemClick(Lcom/quadevo/voxa/compose/molecules/ContextualMenuBasicItemModel;)V"
            3 -> "onTabClick(Lcom/quadevo/voxa/compose/atoms/TabIdentifier;)V"
            4 -> "onContentItemClick(Lcom/quadevo/voxa/data/models/ContentItem;)V"
            5 -> "onLeaveRatingClick(Lcom/quadevo/voxa/data/models/ContentItem;)V"
            else -> "onToolbarButtonClick(Lcom/quadevo/voxa/compose/molecules/ToolbarButtonModel;)V"
        }
    }
}
