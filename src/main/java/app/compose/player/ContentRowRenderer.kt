/*
 * Renders one grid row of a lazy list: items[index] is a list of holders laid out side by side
 * with space between them, each drawn by its runtime type. Content models become
 * ContentItemGridCard, person models become DetailedPersonItem, and null slots become a Spacer of
 * spacingDp width. Under the row, a divider is added when the content type asks for one in grid
 * mode. The four generic callbacks are cast to the card's typed handlers, and onItemClick is also
 * given to person items.
 */
package app.compose.player

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.content.ui.ContentItemGridCard
import app.content.ui.ContentItemHolder
import app.content.ui.DetailedContentItemModel
import app.content.ui.DetailedPersonItem
import app.content.ui.DetailedPersonItemModel
import app.ui.theme.DividerColor
import app.download.indicator.DownloadIndicatorWithTextModel
import app.download.indicator.IconWithTextButtonModel
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.ContentType

class ContentRowRenderer(
    private val items: List<List<ContentItemHolder?>>,
    private val modifier: Modifier,
    private val contentType: ContentType,
    private val showDivider: Boolean,
    private val onItemClick: Function1<*, *>,
    private val onItemLongClick: Function1<*, *>,
    private val header: Function2<*, *, *>,
    private val spacing: Function2<*, *, *>,
    private val spacingDp: Float,
    ) : @Composable (LazyItemScope, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val row = items[index]
        Column {
            // Height IntrinsicSize.Min sizes the row to its children's minimum intrinsic height.
            // The caller's modifier is chained after the width and height, so it can add to them
            // but not drop them.
            Row(
                modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min).then(modifier),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                row.forEach { item ->
                    when (item) {
                        is DetailedContentItemModel -> {
                            ContentItemGridCard(
                                model = item,
                                showActions = showDivider,
                                onContentItemClick = onItemClick as (ContentItem) -> Unit,
                                onLeaveRatingClick = onItemLongClick as (ContentItem) -> Unit,
                                onIconWithTextButtonClick = header as (ContentItem, IconWithTextButtonModel) -> Unit,
                                onDownloadButtonClick = spacing as (ContentItem, DownloadIndicatorWithTextModel) -> Unit
                            )
                        }
                        is DetailedPersonItemModel -> {
                            DetailedPersonItem(
                                model = item,
                                onItemClick = onItemClick,
                            )
                        }
                        // For example, with spacingDp 160f, a row [card, null] draws the card and
                        // a 160dp gap, and SpaceBetween pushes the two to opposite edges.
                        null -> {
                            // Placeholder for an empty slot in the row
                            Spacer(
                                modifier = Modifier.width(spacingDp.dp),
                            )
                        }
                        else -> {}
                    }
                }
            }
            // The caller's modifier is reused here, so any padding it carries also applies to the
            // divider.
            if (contentType.needsDividerInGridMode) {
                Divider(
                    modifier = modifier,
                    color = DividerColor,
                )
            }
        }
    }
}
