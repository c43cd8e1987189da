/*
 * Calls a pagination callback when a lazy list is scrolled to its end.
 */
package app.ui.pagination

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow

/** Calls [onLoadMore] whenever the list's last row (of [itemCount]) comes into view. */
@Composable
fun LoadMoreEffect(listState: LazyListState, itemCount: Int, onLoadMore: () -> Unit) {
    // With 20 items, the flag becomes true once the last visible index reaches 19; when no rows
    // are visible, the index counts as -1.
    val atEnd = remember(listState, itemCount) {
        derivedStateOf { (listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1) >= itemCount - 1 }
    }
    LaunchedEffect(atEnd) {
        // snapshotFlow emits only on changes, so each arrival at the end calls onLoadMore once.
        // The itemCount guard stops an empty list, where -1 >= -1, from loading.
        snapshotFlow { atEnd.value }.collect { if (it && itemCount > 0) onLoadMore() }
    }
}
