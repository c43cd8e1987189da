/*
 * Supplies data wrapped as Dp when k is nonzero, or as a plain Float when k is 0.
 */
package app.compose

import androidx.compose.ui.unit.Dp

class ValueFactoryLambda(
    private val k: Int,
    private val data: Float
) : Function0<Any> {
    override fun invoke(): Any {
        return if (k != 0) {
            Dp(data)
        } else {
            data
        }
    }
}
