package app.compose.library

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.content.ui.ContentItemHolder
import com.quadevo.voxa.R
import com.quadevo.voxa.data.models.ContentItem

/**
 * [items] in a column, each by [itemLabel] (a click hands it to [onItemClick], its more button the
 * item and its index to [onItemAction]); the next page ([onLoadMore]) is asked for when the last
 * one shows, and an empty list offers a retry ([onRetry]). Written from its caller,
 * app.compose.player.ItemsGridContent, which forwards its arguments to it in this order.
 */
@Composable
fun ContentItemsColumn(
    items: List<Any?>,
    modifier: Modifier,
    onItemClick: (Any?) -> Unit,
    onLoadMore: () -> Unit,
    onRetry: () -> Unit,
    onItemAction: (Any?, Any?) -> Unit,
) {
    LazyColumn(modifier) {
        itemsIndexed(items) { index, item ->
            Row(Modifier.fillMaxWidth().clickable { onItemClick(item) }.padding(start = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(itemLabel(item), Modifier.weight(1f))
                TextButton({ onItemAction(item, index) }) { Text(stringResource(R.string.app_more_button)) }
            }
            if (index == items.lastIndex) LaunchedEffect(items.size) { onLoadMore() }
        }
        if (items.isEmpty()) item {
            TextButton(onRetry) { Text(stringResource(R.string.word_continue)) }
        }
    }
}

/** What a list shows of an item of no set type: a title's name, else the item as text. */
internal fun itemLabel(item: Any?): String = when (item) {
    is ContentItem -> item.title
    is ContentItemHolder -> item.contentItem.title
    else -> item?.toString().orEmpty()
}
