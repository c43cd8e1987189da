/*
 * Composable content for a BoxWithConstraints that draws one card per content item and stacks
 * every card inside one box. A remembered custom measure policy sizes the box from the largest
 * card and the scope's minimum width. It then places each card at the position given by the
 * alignment.
 */
package app.content.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.constrainWidth
import app.download.indicator.contentItemCard
import com.quadevo.voxa.compose.molecules.ContentItemAlignment
import com.quadevo.voxa.data.models.ContentItem

private class ContentItemListContent(
    private val alignment: ContentItemAlignment,
    private val modifier: Modifier,
    private val items: List<ContentItem>,
    private val isHighlighted: Boolean,
) : @Composable (BoxWithConstraintsScope) -> Unit {
    @Composable
    override fun invoke(scope: BoxWithConstraintsScope) {
        // The policy reads the surrounding constraints, so it is rebuilt when the scope or alignment changes.
        val measurePolicy = remember(scope, alignment) {
            MeasurePolicy { measurables, constraints ->
                val placeables = measurables.map { it.measure(constraints.copy(minWidth = 0, minHeight = 0)) }
                // The width is the widest card, raised to the scope's minimum width, then clamped
                // to the incoming bounds. For example, cards 120 and 200 wide with a maximum of
                // 180 give 180.
                val width = constraints.constrainWidth(
                    maxOf(scope.constraints.minWidth, placeables.maxOfOrNull { it.width } ?: 0),
                )
                // The height takes the tallest card and the incoming minimum height, but it is not
                // clamped to the maximum height.
                val height = maxOf(constraints.minHeight, placeables.maxOfOrNull { it.height } ?: 0)
                layout(width, height) {
                    // Every card is placed against the same box size, so cards of equal size land
                    // on the same spot and overlap.
                    placeables.forEach { placeable ->
                        placeable.place(
                            alignment.toAlignment().align(
                                IntSize(placeable.width, placeable.height),
                                IntSize(width, height),
                                layoutDirection,
                            ),
                        )
                    }
                }
            }
        }
        Layout(
            content = {
                items.forEach {
                    // Each card gets the same highlight flag, so either all cards are marked
                    // current or none are.
                    contentItemCard(
                        contentItem = it,
                        isCurrent = isHighlighted,
                    )
                }
            },
            modifier = modifier,
            measurePolicy = measurePolicy,
        )
    }
}
