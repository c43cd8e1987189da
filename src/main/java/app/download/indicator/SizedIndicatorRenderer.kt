/*
 * Captures the arguments for a sized indicator and forwards them unchanged to SizedIndicator when
 * rendered.
 */
package app.download.indicator

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import app.work.SizedIndicator

/**
 * `large` and `textAlign` are passed straight through, as are a nullable `colors` and a separate
 * `color`.
 */
class SizedIndicatorRenderer(
    private val state: Painter,
    private val label: String,
    private val color: Color,
    private val large: Boolean,
    private val modifier: Modifier,
    private val colors: Color?,
    private val textAlign: TextAlign?,
    private val onClick: () -> Unit,
) {
    @Composable
    fun render() {
        // Needs a composition, as it only emits SizedIndicator with the stored values.
        SizedIndicator(
            state = state,
            label = label,
            color = color,
            large = large,
            modifier = modifier,
            colors = colors,
            textAlign = textAlign,
            onClick = onClick,
        )
    }
}
