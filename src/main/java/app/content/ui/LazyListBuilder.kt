/*
 * Emits the same tile list into a grid, a staggered grid or a lazy column, and each tile reports
 * clicks through onItemClick. The header is placed differently in each: the grid gets it as a
 * separate full-width item, while the staggered grid and the column draw it inside the first
 * tile's slot. The staggered grid and the column key items by id, and the grid does not.
 */
package app.content.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.lazy.staggeredgrid.items
import androidx.compose.runtime.Composable
import app.download.indicator.ContentTile
import app.download.indicator.ContentTileModel

class LazyListBuilder(
    private val items: List<ContentTileModel>,
    private val onItemClick: (ContentTileModel) -> Unit,
    private val header: (@Composable () -> Unit)?
) {
    fun buildGrid(grid: LazyGridScope) {
        // Because the header is its own item, it appears even when items is empty.
        if (header != null) {
            // The header spans the whole row
            grid.item(span = { GridItemSpan(maxLineSpan) }) {
                header()
            }
        }
        // No key is given, so grid items are identified by position.
        grid.items(items) { item ->
            ContentTile(item, onClick = onItemClick)
        }
    }

    fun buildStaggeredGrid(grid: LazyStaggeredGridScope) {
        grid.items(items, key = { it.id }) { item ->
            if (item == items.first()) {
                header?.invoke()
            }
            ContentTile(item, onClick = onItemClick)
        }
    }

    fun build(LazyColumn: LazyListScope) {
        LazyColumn.itemsIndexed(items, key = { _, item -> item.id }) { index, item ->
            if (index == 0) {
                header?.invoke()
            }
            ContentTile(item, onClick = onItemClick)
        }
    }
}
