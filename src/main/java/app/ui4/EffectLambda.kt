/*
 * Wraps a Transition in a function chosen by kind: kind 0 tests the argument against the target
 * state, other kinds build a TransitionDisposeResult.
 */
package app.ui4

import androidx.compose.animation.core.Transition
import app.animation.TransitionDisposeResult

class EffectLambda(
    val state: Transition<*>,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(param0: Any?): Any? {
        return when (kind) {
            0 -> param0 != state.targetState
            1 -> TransitionDisposeResult(state, 0)
            else -> TransitionDisposeResult(state, 1)
        }
    }
}
