package app.compose.content

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.player.GridItemModel
import app.compose.player.ListLayout

/**
 * One item of a grid section (ItemContent's call, its one caller, in that argument order): a click
 * hands the item and its section's layout to [onItemClick]. Written from that caller; nothing it
 * reads tells more of what the item shows.
 */
@Composable
fun GridItem(onItemClick: (Any?, Any?) -> Unit, layout: ListLayout, itemModel: GridItemModel, modifier: Modifier) {
    Box(modifier.clickable { onItemClick(itemModel, layout) })
}
