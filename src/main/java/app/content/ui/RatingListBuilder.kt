package app.content.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import app.compose.library.RatingRow
import app.compose.player.ContentItemRenderer

/**
 * The items of app.compose.player.ResponsiveContentLayout, which calls this form of LazyListBuilder
 * (the class of that name builds content tiles): [layout] 1 fills its staggered grid (a
 * LazyStaggeredGridScope) with one rating row each, 2 its column (a LazyListScope) with
 * ContentItemRenderer's rows, a divider between them. [onItemClick], [itemContent] and
 * [sectionIndex] go to each row as RatingRow takes them. Written from that caller.
 */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun LazyListBuilder(
    items: List<RatingModel>,
    onItemClick: Function1<*, *>,
    itemContent: Function2<*, *, *>,
    sectionIndex: Int,
    layout: Int,
): (Any) -> Unit = { scope ->
    if (layout == 1) {
        (scope as LazyStaggeredGridScope).items(items.size) { index ->
            RatingRow(onItemClick as (Any?) -> Unit, itemContent as (Any?, Any?) -> Unit, sectionIndex, items[index])
        }
    } else {
        (scope as LazyListScope).items(items.size, itemContent = ContentItemRenderer(items, items, onItemClick, itemContent, sectionIndex))
    }
}
