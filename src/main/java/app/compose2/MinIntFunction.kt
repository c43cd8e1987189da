/*
 * Returns the smaller of two Ints, as a reusable function object.
 */
package app.compose2

import kotlin.math.min

object MinIntFunction : Function2<Int, Int, Int> {
    override fun invoke(p1: Int, p2: Int): Int = min(p1, p2)
}
