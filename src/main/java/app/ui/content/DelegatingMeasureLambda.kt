/*
 * Adapts an ArrangeStrategy to a five-argument positioning function, passing density, total size,
 * child sizes and the output array to arrange. The same delegate call runs for every layoutIndex,
 * and layoutDirection is not forwarded.
 */
package app.ui.content

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class DelegatingMeasureLambda(
    val delegate: ArrangeStrategy,
    val layoutIndex: Int,
) : Function5<Int, IntArray, LayoutDirection, Density, IntArray, Unit> {

    override fun invoke(
        totalSize: Int,
        sizes: IntArray,
        layoutDirection: LayoutDirection,
        density: Density,
        outPositions: IntArray,
    ) {
        when (layoutIndex) {
            0 -> delegate.arrange(density, totalSize, sizes, outPositions)
            else -> delegate.arrange(density, totalSize, sizes, outPositions)
        }
    }
}
