/*
 * Draw-with-content callback that draws the node's content first, then fills its bounds with a
 * brush whose blend mode depends on mode.
 */
package app.download.indicator

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

class DrawContentLambda(
    val brush: Brush,
    val mode: Int,
) : (ContentDrawScope) -> Unit {
    fun drawContent(scope: ContentDrawScope) {
        scope.drawContent()
        when (mode) {
            // DstIn keeps the content only where the brush is opaque and fades it by the brush
            // alpha. SrcIn instead paints the brush only where content was already drawn.
            0 -> scope.drawRect(brush, blendMode = BlendMode.DstIn)
            else -> scope.drawRect(brush, blendMode = BlendMode.SrcIn)
        }
    }

    override fun invoke(scope: ContentDrawScope) {
        drawContent(scope)
    }
}
