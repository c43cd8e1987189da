/*
 * Runs one size animation for AnimatedSizeNode inside the coroutine launched from its measure
 * pass.
 */
package app.ui4

import androidx.compose.animation.core.AnimationEndReason
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.CoroutineScope

internal class SizeAnimationContinuation(
    private val state: SizeAnimationState,
    private val size: IntSize,
    private val node: AnimatedSizeNode
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The animation spec is read from the node when the animation starts.
        val result = state.anim.animateTo(size, node.animSpec)

        // A run that hits a bound, or is interrupted by a newer animateTo, does not reach the
        // listener.
        if (result.endReason == AnimationEndReason.Finished) {
            node.listener?.invoke(state.startSize, result.endState.value)
        }
    }
}
