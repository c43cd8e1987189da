/*
 * Passes its six arguments, in the same order, to ContentItemsColumn and adds nothing of its own.
 */
package app.compose.player

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.library.ContentItemsColumn

@Composable
fun ItemsGridContent(
    items: List<Any?>,
    modifier: Modifier,
    onItemClick: (Any?) -> Unit,
    onLoadMore: () -> Unit,
    onRetry: () -> Unit,
    onItemAction: (Any?, Any?) -> Unit,
) {
    ContentItemsColumn(
        items,
        modifier,
        onItemClick,
        onLoadMore,
        onRetry,
        onItemAction,
    )
}
