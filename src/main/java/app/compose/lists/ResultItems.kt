package app.compose.lists

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import app.compose.player.ContentListItemRenderer
import app.compose.player.ContentRowRenderer
import app.compose.player.GoalOption

/**
 * The results rows of a content list (app.compose.player.ContentListBuilder): one
 * ContentListItemRenderer entry per holder, keyed by the content id, or, when [content] holds grid
 * rows, one ContentRowRenderer row each, keyed by its first holder's id ([spacing] is an empty
 * slot's width, the divider after each row follows the first holder's content type). [showDivider]
 * and the four callbacks (the item's click, leave rating, a menu entry, the download button) go to
 * the cards. Written from its caller.
 */
fun LazyListScope.resultItems(
    content: GoalOption,
    spacing: Float,
    showDivider: Boolean,
    onItemClick: Function1<*, *>,
    onLeaveRatingClick: Function1<*, *>,
    onMenuClick: Function2<*, *, *>,
    onDownloadClick: Function2<*, *, *>,
) {
    val rows = content.rows
    if (rows == null) {
        val items = content.items
        items(items.size, key = { items[it]?.contentItem?.id ?: it },
            itemContent = ContentListItemRenderer(items, showDivider, Modifier, onItemClick, onLeaveRatingClick, onMenuClick, onDownloadClick))
    } else {
        val type = content.items.firstOrNull()?.contentItem?.type ?: return
        items(rows.size, key = { rows[it].firstOrNull()?.contentItem?.id ?: it },
            itemContent = ContentRowRenderer(rows, Modifier, type, showDivider, onItemClick, onLeaveRatingClick, onMenuClick, onDownloadClick, spacing))
    }
}
