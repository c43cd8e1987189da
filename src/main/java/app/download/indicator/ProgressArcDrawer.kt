/*
 * Draws a progress ring: a full background circle, then a progress arc, both starting at -90° (12
 * o'clock) and stroked with the Stroke held in sweepRef. progress is used directly as the sweep in
 * degrees, so 0f draws nothing and 360f closes the ring.
 */
package app.download.indicator

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Stroke
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class ProgressArcDrawer(
    @JvmField val sweepRef: Ref.ObjectRef<*>,
    @JvmField val backgroundColor: Long,
    @JvmField val progressColor: Long,
    @JvmField val progress: Float
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val canvas = p1 as DrawScope
        val size = canvas.size.minDimension
        // The stroke width is subtracted so the stroke stays inside the canvas. On a 100x80 canvas
        // with width 8, the radius is (80 - 8) / 2 = 36, topLeft is (14, 4) and the arc is 72x72.
        val strokePx = size - (sweepRef.element as Stroke).width
        val divisor = 2f
        val arcPadding = strokePx / divisor
        val canvasSize = canvas.size
        val center = Offset(canvasSize.width / 2f, canvasSize.height / 2f)
        val topLeft = Offset(center.x - arcPadding, center.y - arcPadding)
        val diameter = arcPadding * divisor
        val arcSize = Size(diameter, diameter)
        val strokeStyle = sweepRef.element as DrawStyle

        // Background arc
        canvas.drawArc(Color(backgroundColor.toULong()), -90f, 360f, false, topLeft, arcSize, style = strokeStyle)

        // Progress arc
        val progressStyle = sweepRef.element as DrawStyle
        val sweepAngle = progress - 0f
        canvas.drawArc(Color(progressColor.toULong()), -90f, sweepAngle, false, topLeft, arcSize, style = progressStyle)
        return Unit
    }
}
