/*
 * Sets height and cap rounding per progress bar style; MINI is 1 dp thinner, with unrounded caps.
 */
package com.quadevo.voxa.compose.atoms

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

enum class ProgressBarType(val height: Dp, val roundedCaps: Boolean) {
    STANDARD(height = 6.dp, roundedCaps = true),
    MINI(height = 5.dp, roundedCaps = false),
}
