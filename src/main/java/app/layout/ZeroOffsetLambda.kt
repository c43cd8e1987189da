/*
 * A shift function that always returns 0; as a measureBlock, it means no extra shift.
 */
package app.layout

import androidx.compose.ui.unit.IntSize

internal object ZeroOffsetLambda : (IntSize) -> Int {
    override fun invoke(size: IntSize): Int = 0
}
