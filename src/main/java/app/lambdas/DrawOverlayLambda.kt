package app.lambdas

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import kotlin.jvm.internal.Lambda

/**
 * Draws the content, then a rectangle filled or stroked with [brush] on top of it.
 */
class DrawOverlayLambda(
    val brush: Brush,
    val topLeft: Offset,
    val rectSize: Size,
    val style: DrawStyle,
) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        val f = p1 as ContentDrawScope
        // Content is drawn first so the rectangle appears on top of it.
        f.drawContent()
        f.drawRect(brush = brush, topLeft = topLeft, size = rectSize, style = style)
        return Unit
    }
}
