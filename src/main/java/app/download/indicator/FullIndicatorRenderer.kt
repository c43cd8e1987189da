/*
 * Stores every argument for a full-sized indicator and, when rendered, forwards all of them
 * unchanged to FullIndicator. This lets the arguments be captured first and the composable drawn
 * later.
 */
package app.download.indicator

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import app.work.FullIndicator

/**
 * Every field maps one-to-one to a FullIndicator parameter of the same name. The icon comes in as
 * a Painter named `state`, and `colors` is nullable.
 */
class FullIndicatorRenderer(
    private val state: Painter,
    private val iconSize: Dp,
    private val label: String,
    private val textColor: Color,
    private val fontSize: TextUnit,
    private val fontWeight: FontWeight,
    private val modifier: Modifier,
    private val colors: Color?,
    private val startPadding: Dp,
    private val topPadding: Dp,
    private val endPadding: Dp,
    private val bottomPadding: Dp,
    private val arrangement: Arrangement.Horizontal,
    private val textAlign: TextAlign?,
    private val onClick: () -> Unit,
) {
    /**
     * Must be called from a composition, because it only emits FullIndicator with the stored
     * values.
     */
    @Composable
    fun render() {
        // Named arguments keep the four padding values in their right slots even though they share
        // the Dp type.
        FullIndicator(
            state = state,
            iconSize = iconSize,
            label = label,
            textColor = textColor,
            fontSize = fontSize,
            fontWeight = fontWeight,
            modifier = modifier,
            colors = colors,
            startPadding = startPadding,
            topPadding = topPadding,
            endPadding = endPadding,
            bottomPadding = bottomPadding,
            arrangement = arrangement,
            textAlign = textAlign,
            onClick = onClick,
        )
    }
}
