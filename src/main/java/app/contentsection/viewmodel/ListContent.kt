/*
 * Shows a ContentSource as a lazy column of text rows and asks for more items as the end is
 * reached. Only a ContentItemListState yields rows; each row joins the item's label and authors,
 * and a tap passes that item to onItemClick.
 */
package app.contentsection.viewmodel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.player.ContentItemListState
import app.compose.player.ContentSource
import app.download.indicator.CardEvent
import com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModel
import com.quadevo.voxa.data.models.ContentItem

/**
 * The items of a content list, one row each (title, then authors); a tap opens the item through
 * [onItemClick]. Reaching the last row asks for the next page.
 */
@Composable
fun ListContent(
    items: ContentSource?,
    isSubscribed: Boolean,
    onRetry: () -> Unit,
    onLeaveRating: (ContentItem) -> Unit,
    onContextualAction: (Any?, CardEvent) -> Unit,
    onDownloadAction: (ContentItem, DownloadIndicatorWithTextModel.Action?) -> Unit,
    onLoadMore: () -> Unit,
    onReload: () -> Unit,
    onItemClick: (ContentItem) -> Unit,
) {
    // A null source, or a source of another type, gives an empty list, so no row is shown and
    // onLoadMore is never called.
    val rows = (items as? ContentItemListState)?.items.orEmpty()
    LazyColumn(modifier = Modifier.fillMaxSize(), contentPadding = PaddingValues(vertical = 8.dp)) {
        itemsIndexed(rows) { index, holder ->
            val item = holder.contentItem
            // An empty title falls back to the name, and empty parts are dropped before joining.
            // Example: title "T" with authors "A, B" gives "T · A, B"; an empty title, name "N"
            // and empty authors give just "N".
            Text(
                text = listOf(item.title.ifEmpty { item.name }, item.authorsString()).filter { it.isNotEmpty() }.joinToString(" · "),
                modifier = Modifier.fillMaxWidth().clickable { onItemClick(item) }.padding(horizontal = 16.dp, vertical = 12.dp),
            )
            if (index == rows.lastIndex) {
                // The key is the row count, so the effect runs when the last row first appears and
                // again only once the list has grown. Recomposing the same last row does not ask
                // for another page.
                LaunchedEffect(rows.size) { onLoadMore() }
            }
        }
    }
}
