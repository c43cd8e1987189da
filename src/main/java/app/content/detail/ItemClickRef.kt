/*
 * Routes one-argument click callbacks to the content detail view model by kind. Kind 0 treats the
 * argument as a sort menu entry, kind 1 as a recommended item to open, and any other kind as an
 * item to rate. Each path casts the argument, so a value of the wrong type throws
 * ClassCastException.
 */
package app.content.detail

import app.compose.player.ContentItemListState
import app.content.ui.ContextualMenuBasicItemModel
import app.ui.binding2.ProfileSpacing
import app.ui.fragment.NavigateEvent
import com.quadevo.voxa.core.contentPage.container.ContentPageContainerFragmentInternalParams
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.SerialEpisodeListSortOption

class ItemClickRef(
    private val kind: Int,
    private val viewModel: ContentDetailViewModel,
) : (Any?) -> Unit {

    override fun invoke(item: Any?) {
        when (kind) {
            0 -> handleSortOptionChange(item as ContextualMenuBasicItemModel)
            1 -> handleItemClick(item as ContentItem, isRecommendation = true)
            else -> handleItemClick(item as ContentItem, isRecommendation = false)
        }
    }

    fun handleItemClick(item: ContentItem, isRecommendation: Boolean) {
        if (isRecommendation) {
            viewModel.getRecommender().onItemOpened(item)
            // The recommender hears of the open first, and then a NavigateEvent carrying the
            // item's id, type and welrezoId is published through the events state.
            viewModel.events.value = NavigateEvent(
                ProfileSpacing.DEFAULT_INSETS.toContentPage(
                    ContentPageContainerFragmentInternalParams(
                        contentItemId = item.id,
                        contentItemType = item.type,
                        welrezoId = item.welrezoId,
                    )
                )
            )
        } else {
            viewModel.onLeaveRating(item)
        }
    }

    fun handleSortOptionChange(item: ContextualMenuBasicItemModel) {
        // An entry whose action is not a SerialEpisodeListSortOption is ignored and changes no
        // state.
        item.action as? SerialEpisodeListSortOption ?: return
        viewModel.defaultItem.value.setHeaderState(item)
        val itemListState = viewModel.getContentListState() as? ContentItemListState
        val items = itemListState?.items
        // A list with zero or one item is left as it is, and a longer one is sorted in place.
        if (items != null && items.size > 1) {
            items.sortWith(EpisodeSortComparator(viewModel, 0))
        }
        viewModel.stateHolder.pendingOption.value = viewModel.getSelectedSortOption().title
    }
}
