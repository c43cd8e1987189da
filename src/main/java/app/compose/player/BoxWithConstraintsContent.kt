/*
 * Lays out the library screen inside a BoxWithConstraints scope. One remembered LazyListState is
 * shared by the LazyColumn and the end-of-list effect, so both see the same scroll position. The
 * column's content is built by LibraryListItems from the state and callbacks. The refresh
 * indicator is composed after the column, so it draws on top. The end-of-list effect is composed
 * only while the state already holds an item list.
 */
package app.compose.player

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.material.pullrefresh.PullRefreshIndicator as RefreshIndicator
import app.compose.list.ListEndReachedEffect
import androidx.compose.foundation.lazy.rememberLazyListState as rememberListScrollState
import ui.state.ColorPalette

/**
 * Library content inside a BoxWithConstraints: a lazy column with the library sections,
 * a refresh indicator aligned over it and, once the items are known, an end-of-list
 * handler bound to the list state and the item count.
 * The list content is remembered against the state and the callbacks.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BoxWithConstraintsScope.BoxWithConstraintsContent(
    state: LibraryState,
    onSectionClick: (Any?) -> Unit,
    onItemClick: (Any?) -> Unit,
    onItemAction: (Any?, Any?) -> Unit,
    onHeaderClick: (Any?) -> Unit,
    showOptions: Boolean,
    onPlayClick: (Any?) -> Unit,
    onDownloadClick: (Any?) -> Unit,
    onDeleteClick: (Any?) -> Unit,
    onShareClick: (Any?) -> Unit,
    pullRefreshState: PullRefreshState,
    columnCount: Int,
    rowCount: Int,
    onEndReached: () -> Unit,
) {
    // Remembered across recompositions, so scroll position survives. The same instance goes to
    // ListEndReachedEffect below.
    val listState = rememberListScrollState()
    // Used both as the column's top and bottom padding and as the gap between items.
    val spacing = 24.dp

    // Any change to one of these keys rebuilds the content lambda. pullRefreshState and
    // onEndReached are not keys because the lambda never reads them.
    val content: LazyListScope.() -> Unit = remember(
        state,
        onSectionClick,
        onItemClick,
        onItemAction,
        onHeaderClick,
        showOptions,
        onPlayClick,
        onDownloadClick,
        onDeleteClick,
        onShareClick,
        columnCount,
        rowCount,
    ) {
        LibraryListItems(
            state,
            onSectionClick,
            columnCount,
            onItemClick,
            onItemAction,
            onHeaderClick,
            rowCount,
            showOptions,
            onPlayClick,
            onDeleteClick,
            onDownloadClick,
            onShareClick,
        )
    }

    LazyColumn(
        state = listState,
        contentPadding = PaddingValues(vertical = spacing),
        verticalArrangement = Arrangement.spacedBy(spacing),
        content = content,
    )

    // Drawn last, so it overlays the list. It aligns to the top centre of the enclosing box, with
    // Color.White as background and the palette colour as content colour.
    RefreshIndicator(
        false,
        pullRefreshState,
        Modifier.align(Alignment.TopCenter),
        Color.White,
        ColorPalette.refreshIndicator,
    )

    // While items is null, no end-of-list effect is composed, so onEndReached cannot fire.
    val items = state.items()
    if (items != null) {
        val itemCount = items.size
        // Keyed on onEndReached, so the effect gets the same wrapper instance until the callback
        // itself changes.
        val onListEnd = remember(onEndReached) { { onEndReached() } }
        ListEndReachedEffect(listState, itemCount, onEndReached = onListEnd)
    }
}
