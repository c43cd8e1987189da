/*
 * Animates a draggable anchors state from its current offset to the position mapped for a stored
 * key, and passes each frame to a ProgressUpdateLambda bound to the drag scope.
 */
package app.compose

import androidx.compose.animation.core.animate
import kotlin.jvm.internal.Ref

class AnimateFloatSuspend(
    val visibility: Float,
    val animatedVisibility: DraggableAnchorsState,
    val animatedValue: Any?
) {

    suspend fun invoke(scope: StateDragScope, animatedVisibility2: Map<*, *>): Unit {
        // If the map has no entry for animatedValue, or maps it to null, nothing animates and the
        // call just returns.
        val targetValue = animatedVisibility2[animatedValue] as Float?
        if (targetValue != null) {
            // Start from the current offset, or from 0 while it is not yet known
            val previous = Ref.FloatRef()
            previous.element = if (animatedVisibility.offset.isNaN()) 0f else animatedVisibility.offset
            // visibility is passed as the initial velocity of the animation.
            animate(
                previous.element,
                targetValue,
                visibility,
                animatedVisibility.animationSpec,
                ProgressUpdateLambda(scope, 0, previous)
            )
        }
    }
}
