/*
 * Supplies values for the series screen by kind. Kind 0 gives the resource count as plain text, or
 * null when the count is absent. Kind 1 gives the sort option of the current header entry. Any
 * other kind builds a new sort menu that lists every SerialEpisodeListSortOption.
 */
package app.content.detail

import app.content.ui.ContextualMenuBasicItemModel
import app.content.ui.ContextualMenuModel
import app.content.ui.UiState
import app.network.StringResource
import app.network.PlainText
import com.quadevo.voxa.R
import com.quadevo.voxa.data.models.SerialEpisodeListSortOption

class SeriesDataProvider(
    private val owner: ContentDetailViewModel,
    private val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> owner.getContentParams().resourcesCount?.let { PlainText(it.toString()) }
        1 -> (owner.defaultItem.value.getHeaderState() as? ContextualMenuBasicItemModel)?.action as SerialEpisodeListSortOption
        else -> {
            val contextualMenuModel = ContextualMenuModel(
                headerText = StringResource(R.string.pageContentSeriesSortOptionsHeader, null),
                items = owner.contextualMenuMapper.mapSortOptions(SerialEpisodeListSortOption.values().toList()),
            )
            // The first mapped entry starts out as the selected header state of the new menu.
            contextualMenuModel.setHeaderState(contextualMenuModel.items[0] as UiState)
            contextualMenuModel
        }
    }
}
