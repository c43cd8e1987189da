/*
 * Lays out rating items inside a BoxWithConstraints, choosing by available width between a
 * two-column staggered grid and a single-column list, both filled by LazyListBuilder. Whichever
 * layout is shown gets a load-more hook that calls onRetry. A pull-refresh indicator is drawn on
 * top at the top center. The grid and the list each remember their own scroll state inside their
 * branch, so switching layout on a width change creates the new state afresh instead of carrying
 * over the other's position.
 */
package app.compose.player

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.player.compose.loadMoreLazyItem
import app.player.compose.loadMoreLazyList
import app.content.ui.RatingModel
import app.content.ui.LazyListBuilder
import app.recommendations.RecommendationConfig
import ui.state.ColorPalette.refreshIndicator as IndicatorColor

@OptIn(ExperimentalMaterialApi::class)
class ResponsiveContentLayout(
    private val items: List<RatingModel>,
    private val onRetry: () -> Unit,
    private val sectionIndex: Int,
    private val listState: PullRefreshState,
    private val onItemClick: Function1<*, *>,
    private val itemContent: Function2<*, *, *>,
    ) : @Composable (BoxWithConstraintsScope) -> Unit {

    @Composable
    override fun invoke(scope: BoxWithConstraintsScope) {
        val maxWidth = scope.maxWidth
        // The result is recomputed only when maxWidth changes; a width exactly equal to CARD_WIDTH
        // dp already selects the grid.
        val size = remember(maxWidth) { scope.maxWidth >= RecommendationConfig.CARD_WIDTH.dp }

        if (size) {
            val gridState = rememberLazyStaggeredGridState()
            // The grid pads more at the top and bottom (30 and 60 dp) than the list (16 dp each)
            // and spaces its two columns 24 dp apart. Both layouts take their side padding from
            // the same dimension resource. The builder gets 1 here and 2 for the list.
            LazyVerticalStaggeredGrid(
                columns = StaggeredGridCells.Fixed(2),
                modifier = Modifier.fillMaxSize(),
                state = gridState,
                contentPadding = PaddingValues(
                    start = dimensionResource(2131165918),
                    top = 30.dp,
                    end = dimensionResource(2131165918),
                    bottom = 60.dp
                ),
                horizontalArrangement = Arrangement.spacedBy(24.dp),
                content = LazyListBuilder(items, onItemClick, itemContent, sectionIndex, 1)
            )
            // remember(onRetry) keeps one lambda instance across recompositions until onRetry
            // changes, and items.size is passed to the helper alongside it.
            gridState.loadMoreLazyList(
                items.size,
                onLoadMore = remember(onRetry) { { onRetry() } }
            )
        } else {
            val lazyListState = rememberLazyListState()
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = lazyListState,
                contentPadding = PaddingValues(
                    start = dimensionResource(2131165918),
                    top = 16.dp,
                    end = dimensionResource(2131165918),
                    bottom = 16.dp
                ),
                content = LazyListBuilder(items, onItemClick, itemContent, sectionIndex, 2)
            )
            lazyListState.loadMoreLazyItem(
                items.size,
                onLoadMore = remember(onRetry) { { onRetry() } }
            )
        }

        // This is emitted after the list, so it draws above the list in the box. With refreshing
        // fixed at false, its visibility depends only on listState's pull progress.
        PullRefreshIndicator(
            refreshing = false,
            state = listState,
            modifier = with(scope) { Modifier.align(Alignment.TopCenter) },
            backgroundColor = Color.White,
            contentColor = IndicatorColor
        )
    }
}
