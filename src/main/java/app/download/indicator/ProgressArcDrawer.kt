package app.download.indicator

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class ProgressArcDrawer(
    @JvmField val sweepRef: Ref.ObjectRef<*>,
    @JvmField val backgroundColor: Long,
    @JvmField val progressColor: Long,
    @JvmField val progress: Float
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val canvas = p1 as g0.h_2
        val size = d0.f_2.d(canvas.i())
        // Example: if d gives 100 and the stroke width is 10, strokePx is 90. The arc box is then
        // 90×90, offset 45 from the center.
        val strokePx = size - (sweepRef.element as g0.l_2).a
        val divisor = 2f
        val arcPadding = strokePx / divisor
        val canvasSize = canvas.i()
        val center = reflect.J_2.l(d0.f_2.e(canvasSize) / 2f, d0.f_2.c(canvasSize) / 2f)
        val topLeft = U6.a_2.i(d0.f_2.e(center) - arcPadding, d0.f_2.c(center) - arcPadding)
        val diameter = arcPadding * divisor
        val arcSize = reflect.J_2.l(diameter, diameter)
        val strokeStyle = sweepRef.element as g0.i_2

        // Background arc
        g0.h_2.q0(canvas, backgroundColor, -90f, 360f, topLeft, arcSize, 0f, strokeStyle, 832)

        // Progress arc
        val progressStyle = sweepRef.element as g0.i_2
        // progress is used directly as the sweep in degrees, starting at -90 (top). A value of 360
        // fills the ring.
        val sweepAngle = progress - 0f
        g0.h_2.q0(canvas, progressColor, -90f, sweepAngle, topLeft, arcSize, 0f, progressStyle, 832)
        return Unit
    }
}
