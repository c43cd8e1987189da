/*
 * Scroll-tracking and paging helpers for lazy lists and staggered grids, plus two span styles
 * built from placeholder colors. observeFirstItemScroll turns layout info into a 0f or 1f flag and
 * passes each change to a callback. prefetchIfNeeded takes the last visible index and total count
 * as lambdas and calls onLoadMore when the index comes within buffer items of the end. It
 * remembers the last index it checked so the same index does not trigger twice. The two loadMore
 * extensions only feed it those lambdas from their state's layoutInfo.
 */
package app.player.compose

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState as H_2
import androidx.compose.foundation.lazy.LazyListState as C_2
import androidx.compose.ui.text.SpanStyle as w_2
import theme.AppColors
import ui.state.ColorPalette

val PlaceholderLayoutInfo: w_2 = w_2(AppColors.placeholder)

val EmptyLayoutInfo: w_2 = w_2(ColorPalette.placeholder)

@Composable
fun C_2.observeFirstItemScroll(
    threshold: Float = 1f,
    onFirstItemUnitIntervalScrolled: (Float) -> Unit
) {
    // derivedStateOf recomputes only when the layout values it reads change, and the result is
    // always exactly 0f or 1f.
    val derivedStateOfScrollPosition by remember {
        derivedStateOf {
            val layoutInfo = this.layoutInfo
            val firstVisibleItem = layoutInfo.visibleItemsInfo.find { it.index == 0 }
            when {
                // If item 0 is not among the visible items, including when the list is empty, the
                // result is 0f.
                firstVisibleItem == null -> 0f
                // Item 0 still starts at or after the viewport start, so it has not scrolled under
                // the top edge yet.
                firstVisibleItem.offset >= layoutInfo.viewportStartOffset -> 0f
                else -> {
                    val firstVisibleItemScrollOffset = this.firstVisibleItemScrollOffset
                    // Here item 0 is the first visible item, so its scroll offset is compared with
                    // threshold times its size: size 200 and threshold 0.5 give 1f once the offset
                    // reaches 100.
                    if (firstVisibleItemScrollOffset >= (threshold * firstVisibleItem.size).toInt()) 1f else 0f
                }
            }
        }
    }
    // The effect restarts whenever the flag changes, so the callback gets each new 0f or 1f value.
    LaunchedEffect(derivedStateOfScrollPosition) {
        snapshotFlow { derivedStateOfScrollPosition }
            .distinctUntilChanged()
            .collect {
                onFirstItemUnitIntervalScrolled.invoke(it)
            }
    }
}

/**
 * Reading State.value here, during composition, makes the calling composable recompose when the
 * value changes.
 */
fun currentIndex(state: State<Int>): Int = state.value

@SuppressLint("ComposableNaming")
@Composable
fun prefetchIfNeeded(
    key: Int,
    buffer: Int,
    onLoadMore: () -> Unit,
    visibleIndex: () -> Int,
    totalCount: () -> Int
) {
    // A negative buffer throws IllegalArgumentException before any state is created.
    require(buffer >= 0) { "Buffer cannot be negative, passed value is $buffer" }
    // remember has no key, so the visibleIndex lambda captured in the first composition is the one
    // that is kept.
    val state = remember { derivedStateOf(visibleIndex) }
    // rememberSaveable keeps the last checked index across saved-state restoration, so an index
    // that was already checked is not requested again afterwards.
    val lastRequestedIndex = rememberSaveable { mutableStateOf<Int?>(null) }
    val currentIndex = currentIndex(state)
    // Recomputed only when key or currentIndex changes; otherwise the previous decision is reused.
    val shouldFetchMore = remember(key, currentIndex) {
        when {
            // -1 is the value the callers supply when no item is visible.
            currentIndex == -1 -> false
            // The same index as the last check never asks again.
            lastRequestedIndex.value != null && currentIndex == lastRequestedIndex.value -> false
            else -> {
                // o índice é guardado mesmo quando não se pede mais
                val fetch = currentIndex >= totalCount() - 1 - buffer && totalCount() > 0
                lastRequestedIndex.value = currentIndex
                fetch
            }
        }
    }
    // The snapshot flow emits the captured boolean once per restart, and filter lets only true
    // through, so onLoadMore runs at most once each time shouldFetchMore or key changes.
    LaunchedEffect(shouldFetchMore, key) {
        snapshotFlow { shouldFetchMore }
            .distinctUntilChanged()
            .filter { it }
            .collect {
                onLoadMore.invoke()
            }
    }
}

@Suppress("ComposableNaming")
@Composable
fun H_2.loadMoreLazyList(
    key: Int,
    buffer: Int = 6,
    onLoadMore: () -> Unit
) {
    // visibleIndex is the index of the last visible item, or -1 when none is visible.
    prefetchIfNeeded(
        key = key,
        buffer = buffer,
        onLoadMore = onLoadMore,
        visibleIndex = { layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1 },
        totalCount = { layoutInfo.totalItemsCount }
    )
}

@Suppress("ComposableNaming")
@Composable
fun C_2.loadMoreLazyItem(
    key: Int,
    buffer: Int = 6,
    onLoadMore: () -> Unit
) {
    prefetchIfNeeded(
        key = key,
        buffer = buffer,
        onLoadMore = onLoadMore,
        visibleIndex = { layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1 },
        totalCount = { layoutInfo.totalItemsCount }
    )
}
