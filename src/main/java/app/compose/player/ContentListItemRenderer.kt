package app.compose.player

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.content.ui.ContentItemCard
import app.content.ui.ContentItemHolder
import app.content.ui.DetailedContentItemModel
import app.content.ui.DetailedPersonItemModel
import app.content.ui.PersonGridItem
import app.ui.theme.DividerColor

/**
 * Renders one list entry by index. Null entries and unknown types render nothing.
 */
class ContentListItemRenderer(
    private val items: List<ContentItemHolder?>,
    private val showDivider: Boolean,
    private val modifier: Modifier,
    private val onEntryClick: Function1<*, *>,
    private val onActionClick: Function1<*, *>,
    private val entryContent: Function2<*, *, *>,
    private val actionContent: Function2<*, *, *>,
    ) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        when (val item = items[index]) {
            is DetailedContentItemModel -> {
                // The callbacks are renamed on the way in: onActionClick becomes the long click,
                // entryContent the header and actionContent the spacing.
                ContentItemCard(
                    model = item,
                    showDivider = showDivider,
                    modifier = modifier,
                    onItemClick = onEntryClick,
                    onItemLongClick = onActionClick,
                    header = entryContent,
                    spacing = actionContent
                )
                // A divider always follows a content card, whatever showDivider says; showDivider
                // only affects the card itself. Person items get no divider.
                Divider(modifier = modifier, color = DividerColor)
            }
            is DetailedPersonItemModel -> {
                PersonGridItem(
                    model = item,
                    modifier = modifier,
                    onItemClick = onEntryClick
                )
            }
            else -> {}
        }
    }
}
