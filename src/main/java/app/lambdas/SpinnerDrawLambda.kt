/*
 * Holds two unrelated lambda bodies chosen by kind: a draw block for the refresh spinner and a
 * throttled launcher. Each public constructor fills the private constructor's generic slots in its
 * own way. That is why field, f, longValue and w are read with casts that must match the kind.
 */
package app.lambdas

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import app.refresh.SizeRatio
import app.ui.SpinnerConstants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

/**
 * Lambdas selected by [kind]:
 *
 *  1: draws the refresh spinner arc and its arrow head.
 *  2: launches the wrapped action unless a job is already stored.
 */
class SpinnerDrawLambda private constructor(
    /** Call-site index. */
    val kind: Int,
    val field: Any,
    val f: Any,
    val longValue: Long,
    val w: Any,
) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * For kind 1, field is the size ratio, f is the alpha state, longValue holds the packed color
     * bits and w is a Path reused on every draw.
     */
    constructor(field: Any, f: State<Float>, color: Long, path: Path) : this(1, field, f, color, path)

    /**
     * For kind 2, the slots take the scope, the job holder, the delay and the action, in that
     * order.
     */
    constructor(job: Ref.ObjectRef<Job?>, scope: CoroutineScope, action: (Any?) -> Unit, delayMillis: Long) :
        this(2, scope, job, delayMillis, action)

    override fun invoke(p1: Any?): Any? {
        val a = Unit
        return when (kind) {
            1 -> {
                val d = p1 as DrawScope
                val aspectRatio = field as SizeRatio
                val ratio = aspectRatio.width / aspectRatio.height
                // Maps a ratio of 0.4..1 onto 0..1. For example, ratio 1 gives (1 - 0.4) * 5 / 3 =
                // 1 and ratio 0.7 gives 0.5. A ratio of 0.4 or less gives 0, which also shrinks
                // the sweep and the arrow to nothing.
                val clampToUnit5 = max(min(1.0f, ratio) - 0.4f, 0.0f) * 5 / 3
                val n = (abs(ratio) - 1.0f).coerceIn(0.0f, 2.0f)
                // Ratio 1 gives n = 0 and rotation (0.4 - 0.25) * 0.5 = 0.075, so startAngle is 27
                // and endAngle is 315. Ratio 2 gives n = 1, n - n²/4 = 0.75 and rotation 0.45.
                val rotation = (0.4f * clampToUnit5 + -0.25f + (n - n.pow(2) / 4)) * 0.5f
                val startAngle = rotation * 360f
                // The sweep, endAngle - startAngle, always comes to 288 * clampToUnit5 degrees.
                val endAngle = 360f * (0.8f * clampToUnit5 + rotation)
                val arrowScale = min(1.0f, clampToUnit5)
                val alpha = ((f as State<*>).value as Number).toFloat()
                val pathHolder = w as Path
                val color = Color(longValue.toULong())
                d.rotate(rotation) {
                    val strokeRadius =
                        SpinnerConstants.strokeStart.toPx() + SpinnerConstants.strokeWidth.toPx() / 2.0f
                    val arcBounds = Rect(
                        size.center.x - strokeRadius,
                        size.center.y - strokeRadius,
                        size.center.x + strokeRadius,
                        size.center.y + strokeRadius,
                    )
                    drawArc(
                        color = color,
                        startAngle = startAngle,
                        sweepAngle = endAngle - startAngle,
                        useCenter = false,
                        topLeft = arcBounds.topLeft,
                        size = arcBounds.size,
                        alpha = alpha,
                        style = Stroke(width = SpinnerConstants.strokeWidth.toPx(), cap = StrokeCap.Square),
                    )
                    // The shared path is cleared first; without the reset, each frame would add
                    // another triangle to it.
                    pathHolder.reset()
                    pathHolder.moveTo(0f, 0f)
                    pathHolder.lineTo(SpinnerConstants.tipWidth.toPx() * arrowScale, 0f)
                    pathHolder.lineTo(
                        SpinnerConstants.tipWidth.toPx() * arrowScale / 2,
                        SpinnerConstants.tipHeight.toPx() * arrowScale,
                    )
                    val radius = min(arcBounds.width, arcBounds.height) / 2.0f
                    val inset = SpinnerConstants.tipWidth.toPx() * arrowScale / 2.0f
                    // Move the arrow head to the end of the arc on the right side of the circle.
                    pathHolder.translate(
                        Offset(
                            arcBounds.center.x + radius - inset,
                            arcBounds.center.y + SpinnerConstants.strokeWidth.toPx() / 2.0f,
                        )
                    )
                    pathHolder.close()
                    // Rotating by endAngle around the draw area's center swings the arrow head
                    // from the right side of the circle to the end of the arc.
                    rotate(endAngle) {
                        drawPath(path = pathHolder, color = color, alpha = alpha)
                    }
                }
                a
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val job = f as Ref.ObjectRef<Job?>
                // A stored job means an earlier call is still running its action or its delay, so
                // this call is dropped.
                if (job.element == null) {
                    val scope = field as CoroutineScope
                    @Suppress("UNCHECKED_CAST")
                    val action = w as (Any?) -> Unit
                    job.element = scope.launch {
                        action(p1)
                        delay(longValue)
                        // The job is cleared only after the delay, so further calls stay ignored
                        // until delayMillis has passed after the action returns.
                        job.element = null
                    }
                }
                a
            }
        }
    }
}
