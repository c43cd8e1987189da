/*
 * Converts the duration to whole days for unit 0, hours for unit 1, or minutes for any other unit.
 */
package app.util

import java.time.Duration

class DurationConverter(
    val duration: Duration,
    val unit: Int
) : () -> Int {
    override fun invoke(): Int {
        return when (unit) {
            0 -> duration.toDays().toInt()
            1 -> duration.toHours().toInt()
            else -> duration.toMinutes().toInt()
        }
    }
}
