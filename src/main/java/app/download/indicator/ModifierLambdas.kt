/*
 * Shared drawing, graphics-layer and semantics blocks kept as fields, so the same lambda instance
 * is reused wherever a modifier takes it.
 */
package app.download.indicator

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.dp
import app.ui.theme.ThemeGradients

object ModifierLambdas {
    /**
     * An alpha just below 1 makes the graphics layer draw offscreen. Blend modes used inside it,
     * such as a DstIn mask, then combine only with this layer's content instead of whatever lies
     * beneath.
     */
    @JvmField
    val ALPHA: GraphicsLayerScope.() -> Unit = {
        alpha = 0.99f
    }

    // Draws the content, then masks it with a gradient.
    @JvmField
    val GRADIENT: CacheDrawScope.() -> DrawResult = {
        val brush = Brush.verticalGradient(listOf(Color.Black, Color.Transparent))
        onDrawWithContent(DrawContentLambda(brush, 0))
    }

    @JvmField
    val SEMANTICS: SemanticsPropertyReceiver.() -> Unit = {
    }

    /**
     * The radius is half the shorter side minus 2dp, and the 4dp stroke is centered on it, so the
     * ring's outer edge just touches the bounds. In a 48dp box the radius is 22dp and the ring
     * spans 20dp to 24dp from the center.
     */
    @JvmField
    val CANVAS_CIRCLE: DrawScope.() -> Unit = {
        drawCircle(
            brush = ThemeGradients.brushSpec,
            radius = size.minDimension / 2 - 2.dp.toPx(),
            style = Stroke(width = 4.dp.toPx())
        )
    }

    @JvmField
    val FADE: GraphicsLayerScope.() -> Unit = {
        alpha = 0.99f
    }
}
