/*
 * A zero-argument function object whose result depends on variant. With 0 it returns the sort
 * option carried by the action of the context menu's current header item. With any other value it
 * builds a new sort-by menu from the view model's sort options and makes the first item its
 * header.
 */
package app.library.ui

import app.content.ui.ContextualMenuBasicItemModel
import app.content.ui.ContextualMenuFactory
import app.content.ui.ContextualMenuModel
import app.content.ui.UiState
import app.network.StringResource
import com.quadevo.voxa.R
import com.quadevo.voxa.core.mylibrary.MyLibrarySortOption
import kotlin.jvm.internal.Lambda

class LibraryStateProvider(val viewModel: LibraryListViewModel, val variant: Int) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any =
            when (variant) {
                0 -> (viewModel.contextMenuModel.value.getHeaderState() as? ContextualMenuBasicItemModel)?.action as MyLibrarySortOption
                else -> {
                    ContextualMenuModel(
                        StringResource(R.string.sort_by, null),
                        ContextualMenuFactory.mapSortOptions(viewModel.sortOptions)
                    ).apply { setHeaderState(items[0] as UiState) }

                }
            }
}
