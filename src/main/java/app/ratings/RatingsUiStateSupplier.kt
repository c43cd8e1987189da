/*
 * Computes values for the ratings screen on demand from ContentRatingViewModel, one value per
 * kind. Kind 2 reads the header of sortMenu, which kind 3 builds with its first item as the
 * header. The toolbar branch anchors its sort button to that same menu.
 */
package app.ratings

import app.network.PlainText
import app.network.PluralText
import app.network.StringResource
import app.content.ui.ContextualMenuBasicItemModel
import app.content.ui.ContextualMenuFactory
import app.content.ui.ContextualMenuModel
import app.content.ui.ToolbarButtonModel
import com.quadevo.voxa.compose.molecules.ToolbarButtonType
import app.content.ui.ToolbarModel
import app.content.ui.UiState
import com.quadevo.voxa.data.models.RatingListSortOption

/**
 * Values derived from ContentRatingViewModel, selected by kind: 0 average rating, 1 ratings count
 * text, 2 selected sort option, 3 sort menu, otherwise the toolbar.
 */
internal class RatingsUiStateSupplier(
    private val viewModel: ContentRatingViewModel,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> return viewModel.getContentItem()?.ratingsAvg
            1 -> {
                val item = viewModel.getContentItem()
                // A null item or null count yields null instead of text, and the count is narrowed
                // to Int for the plural.
                val count = item?.ratingsCount ?: return null
                return PluralText(2131886098, count.toInt())
            }

            2 -> {
                // Throws if the header is not a basic item carrying a RatingListSortOption,
                // because the result of the safe cast is cast again without a null check.
                return ((viewModel.sortMenu.value as ContextualMenuModel).getHeaderState() as? ContextualMenuBasicItemModel)?.action as RatingListSortOption
            }

            3 -> {
                val title = StringResource(2132018079, null)
                val mapSortOptions = ContextualMenuFactory.mapSortOptions(viewModel.sortOptions)
                val contextualMenuModel = ContextualMenuModel(title, mapSortOptions)
                // The first sort option starts as selected, so sortOptions must be non-empty or
                // items[0] throws.
                contextualMenuModel.setHeaderState(contextualMenuModel.items[0] as UiState)
                return contextualMenuModel
            }

            else -> {
                val listOf = listOf(ToolbarButtonModel(ToolbarButtonType.BACK))
                val item = viewModel.getContentItem()
                // A missing item leaves an empty title.
                val plainText = PlainText(item?.title ?: "")
                val toolbarButtonModel = ToolbarButtonModel(ToolbarButtonType.SORT)
                toolbarButtonModel.anchor.value = viewModel.sortMenu.value
                return ToolbarModel(listOf, plainText, listOf(toolbarButtonModel))
            }
        }
    }
}
