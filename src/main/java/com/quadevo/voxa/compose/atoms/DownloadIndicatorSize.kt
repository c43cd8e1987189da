/*
 * Pairs each download indicator size with its scale relative to the 24 dp base.
 */
package com.quadevo.voxa.compose.atoms

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

enum class DownloadIndicatorSize(val baseSize: Dp, val scale: Float) {
    SIZE_24(baseSize = 24.dp, scale = 1f),
    /**
     * Each scale is base size over 24, so 22 / 24 gives 0.916 and 20 / 24 gives 0.833.
     */
    SIZE_22(baseSize = 22.dp, scale = 0.916f),
    SIZE_20(baseSize = 20.dp, scale = 0.833f),
    SIZE_18(baseSize = 18.dp, scale = 0.75f),
}
