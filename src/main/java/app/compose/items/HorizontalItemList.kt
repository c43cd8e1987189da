package app.compose.items

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import app.compose.library.itemLabel

/**
 * [items] in a row, one card each (a click hands the item to [onItemClick]). Written from its
 * caller, app.compose.player.ItemsSectionContent.
 */
@Composable
fun HorizontalItemList(items: List<Any?>, modifier: Modifier, onItemClick: (Any?) -> Unit) {
    LazyRow(modifier, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        items(items) { item ->
            Card(Modifier.clickable { onItemClick(item) }) {
                Text(itemLabel(item), Modifier.padding(16.dp))
            }
        }
    }
}
