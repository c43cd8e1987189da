@file:JvmName("TimeUtils")

package app.util

/**
 * Splits a length in seconds into whole hours and the whole minutes left over: 7500 gives (2, 5),
 * 2400 gives (0, 40). Seconds below a minute are dropped.
 */
fun toHoursAndMinutes(seconds: Int): Pair<Int, Int> {
    val totalMinutes = seconds / 60
    return Pair(totalMinutes / 60, totalMinutes % 60)
}
