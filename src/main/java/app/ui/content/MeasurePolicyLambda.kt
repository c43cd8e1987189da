/*
 * Positioning function that writes child offsets into outPositions through a shared arrangement.
 * Index 0 uses Arrangements.vertical, and any other index uses Arrangements.horizontal with
 * layoutDirection. The companion holds one reusable instance for each axis.
 */
package app.ui.content

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class MeasurePolicyLambda(val layoutIndex: Int) :
    Function5<Int, IntArray, LayoutDirection, Density, IntArray, Unit> {

    override fun invoke(totalSize: Int, sizes: IntArray, layoutDirection: LayoutDirection, density: Density, outPositions: IntArray) {
        when (layoutIndex) {
            // the vertical arrangement ignores the layout direction
            0 -> Arrangements.vertical.arrange(density, totalSize, sizes, outPositions)
            else -> Arrangements.horizontal.arrange(totalSize, density, layoutDirection, sizes, outPositions)
        }
    }

    companion object {
        val verticalInstance = MeasurePolicyLambda(0)
        val horizontalInstance = MeasurePolicyLambda(1)
    }
}
