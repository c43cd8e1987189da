/*
 * Makes a layout node's reported size follow its child's measured size through an animation rather
 * than jumping. The first measure pass creates an Animatable at the measured size. A later pass
 * with a new size records the current animated value as the start size and launches a
 * SizeAnimationContinuation toward the new size. That continuation calls listener when the
 * animation finishes. The child is always measured with the incoming constraints; only the size
 * reported to the parent is animated.
 */
package app.ui4

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.VectorConverter
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

public class AnimatedSizeNode(
    val animSpec: FiniteAnimationSpec<IntSize>,
    val scope: CoroutineScope
) : PassThroughLayoutModifier() {

    /**
     * Called with (start size, final size) only after an animation runs to completion.
     */
    var listener: ((IntSize, IntSize) -> Unit)? = null

    /**
     * Null until the first measure pass; it then holds the same SizeAnimationState for the rest of
     * the node's life.
     */
    val animData: MutableState<SizeAnimationState?> = mutableStateOf(null)

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        val placeable = measurable.measure(constraints)

        val measuredSize = IntSize(placeable.width, placeable.height)

        var sizeAnimationState: SizeAnimationState? = animData.value
        if (sizeAnimationState != null) {
            // Comparing against the target, not the current value, means a pass that repeats an
            // in-flight target launches nothing new.
            if (measuredSize != sizeAnimationState.anim.targetValue) {
                // If a change arrives mid-animation, the start becomes the in-between size, not
                // the original size.
                sizeAnimationState.startSize = sizeAnimationState.anim.value

                scope.launch(
                    block = SizeAnimationContinuation(
                        sizeAnimationState, measuredSize, this@AnimatedSizeNode
                    )
                )
            }
        } else {
            // IntSize(1, 1) is the visibility threshold, so the animation counts as finished
            // within one pixel on each axis.
            sizeAnimationState = SizeAnimationState(
                Animatable(
                    measuredSize,
                    IntSize.VectorConverter,
                    IntSize(1, 1)
                ),
                measuredSize
            )
        }

        animData.value = sizeAnimationState

        // Example: the child grows from 100x40 to 100x80; the parent first sees 100x40 and then
        // the interpolated heights, while the child is still placed at its full measured size.
        val size = sizeAnimationState.anim.value
        return layout(
            size.width,
            size.height,
            placementBlock = PlacementLambda(placeable, 0)
        )
    }
}
