/*
 * Captures the arguments of one ToggleIndicator call and forwards the checked state, icon,
 * modifier, active and inactive colors and enabled flag when rendered.
 */
package app.download.indicator

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

class IndicatorLambda(
    val checked: Boolean,
    val icon: L.k_2,
    val modifier: Modifier,
    val activeColor: Color,
    val inactiveColor: Color,
    val enabled: Boolean,
    val changed: Int,
    val flags: Int,
) {
    @Composable
    fun render() {
        ToggleIndicator(checked, icon, modifier, activeColor, inactiveColor, enabled)
    }
}
