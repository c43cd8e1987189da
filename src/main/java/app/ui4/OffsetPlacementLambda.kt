/*
 * Places a Placeable at the sum of its own offset and a parent offset, with no right-to-left
 * mirroring.
 */
package app.ui4

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntOffset

internal class OffsetPlacementLambda(
    private val placeable: Placeable,
    private val offset: IntOffset,
    private val parentOffset: IntOffset
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        with(placementScope) {
            // Example: offset (10, 0) plus parentOffset (5, 20) places at (15, 20).
            placeable.place(offset.x + parentOffset.x, offset.y + parentOffset.y)
        }
    }
}
