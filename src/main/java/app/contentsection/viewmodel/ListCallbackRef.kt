/*
 * Routes one untyped callback argument to a handler chosen by the integer type: 0 rates a
 * ContentItem through a SectionViewModel, 1 fills a SortOptionsAdapter, and any other value
 * applies a SortOption through a ListFragment. A receiver or argument of the wrong type throws
 * ClassCastException.
 */
package app.contentsection.viewmodel

import app.sort.SortOptionsAdapter
import com.quadevo.voxa.core.listFragment.ListFragment
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.SortOption
import com.quadevo.voxa.data.models.SortOptionItem

class ListCallbackRef(
    val type: Int,
    private val receiver: Any
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                val recName = p1 as ContentItem
                val viewModel = receiver as SectionViewModel
                viewModel.onLeaveRating(recName)
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val newItems = p1 as List<SortOptionItem>
                val adapter = receiver as SortOptionsAdapter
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
                // This builds the list from sortOptions but stores it in sortOptionsState. For
                // options A, B and C with B chosen, only B is flagged as selected. A null
                // sortOptions value leaves the state null.
                currentState.value = currentOptions?.map { option ->
                    option.copy(option.sortOption, option.sortOption == sortOption)
                }
                viewModel.paginationState.reset()
                sortMenu.dismiss()
            }
        }
        return
    }
}
