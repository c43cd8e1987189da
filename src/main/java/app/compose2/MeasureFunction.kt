/*
 * Holds two behaviours picked by kind: kind 0 is an empty composable body that may skip, and any
 * other kind measures like LookaheadMeasureFunction.
 */
package app.compose2

import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.Constraints

internal class MeasureFunction(private val kind: Int) :
    Function2<Any?, Any?, Any?> {
    companion object {
        /**
         * Kind 0, so this instance is the skipping composable body, not a measurer.
         */
        val LOOKAHEAD = MeasureFunction(0)
        val INTRINSIC = MeasureFunction(1)
        val DEFAULT = MeasureFunction(2)
    }

    fun measure(p: GoalUiState, constraints: Constraints): MeasureResult =
        p.lookaheadMeasurePolicy.invoke(p, constraints)

    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val composer = p1 as Composer
            // Example: 2 or 6 masks to 2 and skips if the composer is skipping; 3 masks to 3 and
            // does not.
            if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            }
            Unit
        }
        else -> measure(p1 as GoalUiState, p2 as Constraints)
    }
}
