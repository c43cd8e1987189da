/*
 * Places a Placeable at the origin, choosing the placement call from an integer tag.
 */
package app.ui4

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntOffset

internal class PlacementLambda(
    private val placeable: Placeable,
    private val type: Int
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        with(placementScope) {
            when (this@PlacementLambda.type) {
                // placeRelative mirrors the position in right-to-left layouts.
                4 -> placeable.placeRelative(IntOffset.Zero)

                else -> when (type) {
                    in listOf(7, 9, 10, 14) -> {
                        // place ignores layout direction, so these tags stay at the left edge in
                        // right-to-left layouts as well.
                        placeable.place(0, 0)
                        return
                    }

                    12 ->
                        with(placeable) {
                            // Placing with a layer gives the child its own graphics layer.
                            placeRelativeWithLayer(0, 0)
                        }

                    else ->
                        with(placeable) {
                            // This branch covers every other tag, including 0, which
                            // AnimatedSizeNode uses.
                            placeRelative(0, 0)
                        }
                }
            }
        }
    }
}
