/*
 * Forwards the items, modifiers, padding, grid state, spacing, column count and item content
 * unchanged to ContentItemsGrid. The grid state is owned by the caller.
 */
package app.compose.player

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.compose.library.ContentItemsGrid

@Composable
fun ItemsListContent(
    items: List<Any?>,
    modifier: Modifier,
    itemModifier: Modifier,
    contentPadding: PaddingValues,
    gridState: LazyGridState,
    spacing: Dp,
    columns: Int,
    itemContent: @Composable (Any?, Int) -> Unit,
) {
    // Arguments are positional, so they must match ContentItemsGrid's parameter order.
    ContentItemsGrid(
        items,
        modifier,
        itemModifier,
        contentPadding,
        gridState,
        spacing,
        columns,
        itemContent,
    )
}
