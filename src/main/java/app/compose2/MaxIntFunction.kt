/*
 * Returns the larger of two Ints, as a reusable function object.
 */
package app.compose2

import kotlin.math.max

object MaxIntFunction : Function2<Int, Int, Int> {
    override fun invoke(p1: Int, p2: Int): Int = max(p1, p2)
}
