package app.compose.list

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow

/**
 * Calls [onEndReached] each time the last of the list's items comes into view, for a list of
 * [itemCount] items (app.compose.player.BoxWithConstraintsContent; written from that caller).
 */
@Composable
fun ListEndReachedEffect(state: LazyListState, itemCount: Int, onEndReached: () -> Unit) {
    LaunchedEffect(state, itemCount) {
        snapshotFlow {
            val info = state.layoutInfo
            info.totalItemsCount > 0 && info.visibleItemsInfo.lastOrNull()?.index == info.totalItemsCount - 1
        }.collect { atEnd -> if (atEnd) onEndReached() }
    }
}
