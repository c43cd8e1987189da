/*
 * Shows either a circular progress indicator or a ToggleIcon in the given color, depending on the
 * checked flag passed to render. Either one is centered in a box that fills its parent.
 */
package app.download.indicator

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

class ToggleIndicatorLambda(
    val color: Color,
    val flags: Int,
    val icon: L.k_2,
) {
    @Composable
    fun render(checked: Boolean) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Z.a_2.O
        ) {
            // The diameter includes the stroke on both sides; for example, a 10dp radius with a
            // 2dp stroke gives 24dp. Both branches use this size, so toggling does not change the
            // indicator's footprint.
            val size = (IndicatorRadius + IndicatorStrokeWidth) * 2
            if (checked) {
                CircularProgressIndicator(
                    modifier = Modifier.size(size),
                    color = color,
                    strokeWidth = IndicatorStrokeWidth
                )
            } else {
                ToggleIcon(icon, color, Modifier.size(size))
            }
        }
    }
}
