package app.contentsection.viewmodel

import app.contentsection.adapter.BookmarkSectionAdapter
import com.quadevo.voxa.core.listFragment.ListFragment
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.SortOption

class ListCallbackRef(
    val type: Int,
    private val receiver: Any
) : (Any?) -> Unit {
    /**
     * type decides how p1 and receiver are cast, so a mismatched pair throws ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                val recName = p1 as ContentItem
                val viewModel = receiver as SectionViewModel
                viewModel.onLeaveRatingClick(recName)
            }
            1 -> {
                val newItems = p1 as List<*>
                val adapter = receiver as BookmarkSectionAdapter
                adapter.setItems(newItems)
            }
            else -> {
                val sortOption = p1 as SortOption
                val listFragment = receiver as ListFragment
                val viewModel = listFragment.getListViewModel()
                val sortMenu = listFragment.sortMenu

                // Marque comme sélectionnée uniquement l'option choisie
                val currentState = viewModel.sortOptionsState
                val currentOptions = viewModel.sortOptions.value
                // If sortOptions has no value, null is passed on. Otherwise every option is
                // copied, and only the one equal to the chosen option is marked selected.
                currentState.j(currentOptions?.map { option ->
                    option.copy(option.sortOption, option.sortOption == sortOption)
                })
                // This runs only after the new selection is stored, and the menu closes last.
                viewModel.paginationState.g()
                sortMenu.dismiss()
            }
        }
        return
    }
}
