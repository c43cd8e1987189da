package app.lambdas

// Moved as written out of ContentLambda.kt; this file stays out of the build (not-yet-built.txt,
// README). ContentLambda.kt keeps the project's case, the series page's episode list (its last
// branch). These kinds are library code R8 merged in, which the served libraries hold: 1 Compose
// foundation's UpdatableAnimationState frame step (an internal class), 2 foundation's text
// cursor-handle drawing, 3 an older compose-material's ModalBottomSheet anchors (swipeableState and
// AnchorChangeHandler, which the served material lacks); with them the constructors of kinds 1 and 2.
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.UpdatableAnimationState
import androidx.compose.material.AnchorChangeHandler
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.unit.IntSize
import kotlin.jvm.internal.Lambda
import kotlin.math.max
import kotlin.math.roundToLong

class ContentLambda(
    val p0: Any,
    val p1: Any,
    val f: Float,
    /** Call-site index. */
    val kind: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Kind 2 stores the image in p0 and the color filter in p1, and uses f as the horizontal shift
     * before rotating.
     */
    constructor(f: Float, image: ImageBitmap, colorFilter: ColorFilter) : this(image, colorFilter, f, 2)

    /**
     * Kind 1 uses f as the duration scale and stores the per-frame callback in p1, which receives
     * the consumed delta.
     */
    constructor(animationState: UpdatableAnimationState, durationScale: Float, beforeFrame: (Float) -> Unit) :
        this(animationState, beforeFrame, durationScale, 1)

    override fun invoke(arg: Any?): Any? = when (kind) {
        1 -> {
            val frameTime = (arg as Number).toLong()
            val animationState = p0 as UpdatableAnimationState
            // Long.MIN_VALUE marks that no frame has run yet. The first frame therefore gets zero
            // elapsed time and leaves the value in place.
            if (animationState.lastFrameTime == Long.MIN_VALUE) {
                animationState.lastFrameTime = frameTime
            }
            val currentValue = animationState.value
            val vectorizedValue = AnimationVector1D(currentValue)
            // A zero duration scale means animations are disabled: jump to the end of the spec.
            val playTime = if (f == 0.0f) {
                UpdatableAnimationState.RebasableAnimationSpec.getDurationNanos(
                    AnimationVector1D(currentValue),
                    UpdatableAnimationState.ZeroVector,
                    animationState.lastVelocity
                )
            } else {
                ((frameTime - animationState.lastFrameTime) / f).roundToLong()
            }
            val spec = UpdatableAnimationState.RebasableAnimationSpec
            val zeroVector = UpdatableAnimationState.ZeroVector
            // The spec is rebased every frame from the current value toward zero. For example,
            // 16,000,000 ns elapsed at scale 2.0 gives a play time of 8,000,000 ns.
            val newValue = spec.getValueFromNanos(playTime, vectorizedValue, zeroVector, animationState.lastVelocity).value
            // Velocity is carried to the next frame because each frame restarts the spec from the
            // current value.
            animationState.lastVelocity =
                spec.getVelocityFromNanos(playTime, vectorizedValue, zeroVector, animationState.lastVelocity)
            animationState.lastFrameTime = frameTime
            // Read before value is overwritten. A value of 10 moving to 7 passes a delta of 3 to
            // the callback.
            val delta = animationState.value - newValue
            animationState.value = newValue
            @Suppress("UNCHECKED_CAST")
            (p1 as (Float) -> Any?).invoke(delta)
            Unit
        }
        2 -> {
            val scope = arg as ContentDrawScope
            scope.drawContent()
            val image = p0 as ImageBitmap
            val colorFilter = p1 as ColorFilter
            scope.withTransform({
                translate(f, 0.0f)
                rotate(45.0f, Offset.Zero)
            }) {
                drawImage(image, colorFilter = colorFilter)
            }
            Unit
        }
        // f is the container height. Anchors are offsets from the top, so Hidden sits at the full
        // height.
        3 -> {
            val sheetSize = arg as IntSize
            val sheetState = p0 as ModalBottomSheetState
            val anchors = buildMap {
                put(ModalBottomSheetValue.Hidden, f)
                val halfHeight = f / 2.0f
                // HalfExpanded is added only when not skipped and the sheet is taller than half
                // the container. With f 1000, a 400 sheet gets no half anchor, while an 800 sheet
                // gets 500.
                if (!sheetState.isSkipHalfExpanded && sheetSize.height > halfHeight) {
                    put(ModalBottomSheetValue.HalfExpanded, halfHeight)
                }
                // A zero-height sheet gets only Hidden. Otherwise Expanded is f minus the height,
                // clamped at 0, so 1000 and 800 give 200.
                if (sheetSize.height != 0) {
                    put(ModalBottomSheetValue.Expanded, max(0.0f, f - sheetSize.height))
                }
            }
            @Suppress("UNCHECKED_CAST")
            val anchorChangeHandler = p1 as AnchorChangeHandler<ModalBottomSheetValue>
            sheetState.swipeableState.updateAnchors(anchors, anchorChangeHandler)
            Unit
        }
        else -> Unit
    }
}
