/*
 * Places a measured child at x 0 and top offset maxHeight minus height plus the shift from
 * measureBlock, then stores that offset in offsetHolder. For example, 800 - 300 + 0 gives 500,
 * which bottom-aligns the child.
 */
package app.layout

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize

internal class PlacementLambda(
    private val measureBlock: (IntSize) -> Int,
    private val width: Int,
    private val height: Int,
    private val constraintsPacked: Constraints,
    private val offsetHolder: OffsetHolder,
    private val placeable: Placeable
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        val size = IntSize(width, height)
        val intValue = measureBlock.invoke(size)
        val offset = constraintsPacked.maxHeight - height + intValue
        offsetHolder.offset = offset
        with(scope) {
            placeable.place(0, offset)
        }
    }
}
