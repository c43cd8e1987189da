package app.compose.library

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * [items] in a grid of [columns] columns, [spacing] apart both ways, each drawn by [itemContent]
 * (with its index) in a box of [itemModifier]. Written from its caller,
 * app.compose.player.ItemsListContent, which forwards its arguments to it in this order.
 */
@Composable
fun ContentItemsGrid(
    items: List<Any?>,
    modifier: Modifier,
    itemModifier: Modifier,
    contentPadding: PaddingValues,
    gridState: LazyGridState,
    spacing: Dp,
    columns: Int,
    itemContent: @Composable (Any?, Int) -> Unit,
) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(columns),
        modifier = modifier,
        state = gridState,
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(spacing),
        horizontalArrangement = Arrangement.spacedBy(spacing),
    ) {
        itemsIndexed(items) { index, item ->
            Box(itemModifier) { itemContent(item, index) }
        }
    }
}
