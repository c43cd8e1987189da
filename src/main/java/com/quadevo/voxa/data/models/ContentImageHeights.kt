/*
 * Lists supported cover heights and picks an image key for a known cover height.
 */
package com.quadevo.voxa.data.models

object ContentImageHeights {
    const val HEIGHT_UNDEFINED = Int.MAX_VALUE
    const val HEIGHT_160 = 160
    const val HEIGHT_320 = 320
    const val HEIGHT_560 = 560
    const val HEIGHT_1120 = 1120

    fun generateMostClosestImageKey(lastKnownCoverHeightPx: Int?): List<String>? {
        lastKnownCoverHeightPx?.let {
            // Values under 160 are raised to 160; for example 400 falls in 321..560 and gives
            // default_560x560, while 2000 gives default_1120x1120. A null height returns null.
            val mostClosestHeight = when (it.coerceAtLeast(HEIGHT_160)) {
                HEIGHT_160 -> HEIGHT_160
                in 161..HEIGHT_320 -> HEIGHT_320
                in 321..HEIGHT_560 -> HEIGHT_560
                else -> HEIGHT_1120
            }
            val mostClosestKey = "default_${mostClosestHeight}x${mostClosestHeight}"
            return listOf(mostClosestKey)
        }
        return null
    }
}
