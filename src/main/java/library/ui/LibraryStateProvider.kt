/*
 * Each call reads the owner's state at that moment and builds a new value from it.
 */
package library.ui

import app.download.indicator.TabModel
import app.library.ui.LibraryFilteredListViewModel as LibraryViewModel
import com.quadevo.voxa.compose.molecules.ToolbarButtonType
import com.quadevo.voxa.data.models.LibraryTab
import app.content.ui.TabRowModel
import app.content.ui.ToolbarButtonModel
import app.content.ui.ToolbarModel

// Lazy initial values of LibraryViewModel: current tab (0), tab row (1) and toolbar (other).
class LibraryStateProvider(
    private val owner: LibraryViewModel,
    private val which: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (which) {
        0 -> {
            // A selection that is not a LibraryTab falls back to ALL.
            val selected = owner.tabRowModel.value.selectedTab.value
            (selected as? LibraryTab) ?: LibraryTab.ALL
        }
        // Each library tab becomes a TabModel labelled with its own title, in list order.
        1 -> TabRowModel(owner.libraryTabs.map { tab -> TabModel(tab, tab.title) })
        else -> {
            val startButtons = listOf(ToolbarButtonModel(ToolbarButtonType.BACK))
            val toolbarTitle = owner.libraryType.toolbarTitle
            val sortButton = ToolbarButtonModel(ToolbarButtonType.SORT)
            // The sort button starts on whichever option is selected when this runs. It is set
            // once per call, so later changes to the option are not carried over.
            sortButton.selectedOption.value = owner.selectedSortOption.value
            val endButtons = listOf(sortButton)
            ToolbarModel(startButtons, toolbarTitle, endButtons)
        }
    }
}
