/*
 * Places content at an offset taken from a SlideNode's lazy animation, with the offset built
 * during placement.
 */
package app.ui4

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

internal class PlacementOffsetLambda(
    private val slideNode: SlideNode,
    private val placeable: Placeable,
    private val size: IntSize
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        with(placementScope) {
            // AlphaDrawLambda with a SlideNode takes its slide branch, which maps every
            // EnterExitState to IntOffset.Zero, so the cast matches what it returns.
            @Suppress("UNCHECKED_CAST")
            val offsetByState = AlphaDrawLambda(slideNode, size) as (EnterExitState) -> IntOffset
            val slideOffset = slideNode.lazyAnimation.animate(slideNode.transitionSpec, offsetByState).value
            // Placing with a layer applies the animated offset to this child only.
            placeable.placeWithLayer(slideOffset)
        }
    }
}
