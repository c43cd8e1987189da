/*
 * Sets spacing and text style per consumption progress size: LARGE uses 10 dp, and SMALL uses 4 dp
 * with smaller text.
 */
package com.quadevo.voxa.compose.molecules

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.TextStyle
import app.ui.theme.TextStyles

enum class ConsumptionProgressType(val spacing: Dp, val textStyle: TextStyle) {
    LARGE(spacing = 10.dp, textStyle = TextStyles.textSize13Line20),
    SMALL(spacing = 4.dp, textStyle = TextStyles.textSize11Line15),
}
