/*
 * Renders one entry of a lazy list by the runtime type of items[index]. A content model becomes a
 * ContentItemCard followed by a divider, a person model becomes a PersonGridItem, and null or any
 * other holder draws nothing. The generic callback parameters are cast to the card's typed
 * handlers at call time. The same modifier is given to the card, the divider and the person item.
 */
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
import app.download.indicator.DownloadIndicatorWithTextModel
import app.download.indicator.IconWithTextButtonModel
import com.quadevo.voxa.data.models.ContentItem

class ContentListItemRenderer(
    private val items: List<ContentItemHolder?>,
    private val showDivider: Boolean,
    private val modifier: Modifier,
    private val onEntryClick: Function1<*, *>,
    private val onActionClick: Function1<*, *>,
    private val entryContent: Function2<*, *, *>,
    private val actionContent: Function2<*, *, *>,
    ) : @Composable (LazyItemScope, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // A null entry falls to the else branch, so the slot stays empty instead of throwing; an
        // index outside items still throws.
        when (val item = items[index]) {
            is DetailedContentItemModel -> {
                // The callbacks are renamed on the way in: onActionClick becomes the leave-rating
                // click, entryContent the menu entries' click and actionContent the download's.
                ContentItemCard(
                    model = item,
                    showActions = showDivider,
                    modifier = modifier,
                    onContentItemClick = onEntryClick as (ContentItem) -> Unit,
                    onLeaveRatingClick = onActionClick as (ContentItem) -> Unit,
                    onIconWithTextButtonClick = entryContent as (ContentItem, IconWithTextButtonModel) -> Unit,
                    onDownloadButtonClick = actionContent as (ContentItem, DownloadIndicatorWithTextModel) -> Unit
                )
                // Only content cards get this divider, and person items are drawn without one.
                // showDivider is passed to the card as showActions and does not decide whether
                // this divider appears.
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
