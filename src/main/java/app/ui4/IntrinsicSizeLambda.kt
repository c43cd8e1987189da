/*
 * Selects one of several int-valued queries on a single argument using a type tag. Tags 0 to 3 ask
 * a Measurable for an intrinsic size, tag 4 gives an item's index relative to a base, and any
 * other tag throws.
 */
package app.ui4

import androidx.compose.ui.layout.Measurable
import items.ItemInfo

internal class IntrinsicSizeLambda(
    private val height: Int,
    private val type: Int
) : Function1<Any, Int> {
    override fun invoke(measurable: Any): Int {
        return when (type) {
            // For tags 0 to 3, the stored height is passed as the fixed size on the other axis;
            // for the height queries this is the available width.
            0 -> (measurable as Measurable).minIntrinsicWidth(height)
            1 -> (measurable as Measurable).maxIntrinsicWidth(height)
            2 -> (measurable as Measurable).minIntrinsicHeight(height)
            3 -> (measurable as Measurable).maxIntrinsicHeight(height)
            // Example: index 7 with a stored value of 5 gives 2, and an item before the base gives
            // a negative result.
            4 -> (measurable as ItemInfo).index - height
            else -> throw IndexOutOfBoundsException("Collection doesn't contain element at index $height.")
        }
    }
}
