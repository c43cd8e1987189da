/*
 * Computes animation targets for an ExpandShrinkNode, keyed by enter/exit state. Tag 0 gives the
 * size for each state, and any other tag gives a placement offset. Both read the node's expand,
 * shrink and alignment states at call time, so each call reflects their current values.
 */
package app.ui4

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

internal class OffsetAnimationLambda(
    private val node: ExpandShrinkNode,
    private val current: IntSize,
    private val type: Int
) : Function1<EnterExitState, Any> {
    override fun invoke(enterExitState: EnterExitState): Any {
        return when (type) {
            0 -> {
                // Without an expand or shrink entry, the size falls back to the current size,
                // which leaves that state unchanged.
                val initialSize = node.expand.value?.size?.invoke(current) ?: current
                // Despite its name, this is the size after the shrink function runs, used for
                // PostExit.
                val fullSize = node.shrink.value?.size?.invoke(current) ?: current

                when (enterExitState) {
                    EnterExitState.PreEnter -> initialSize
                    EnterExitState.Visible -> current
                    EnterExitState.PostExit -> fullSize
                }
            }

            else -> {
                // The offset is nonzero only when both alignments exist and differ; otherwise
                // content stays in place for every state.
                if (node.currentAlignment == null ||
                    node.alignment.value == null ||
                    node.currentAlignment == node.alignment.value
                ) {
                    IntOffset.Zero
                } else {
                    when (enterExitState) {
                        EnterExitState.PreEnter -> IntOffset.Zero
                        EnterExitState.Visible -> {
                            IntOffset.Zero
                        }

                        EnterExitState.PostExit -> {
                            val shrink = node.shrink.value
                            if (shrink != null) {
                                // With no shrink entry, PostExit also stays at IntOffset.Zero.
                                val endSize = shrink.size(current)

                                // Difference between the target and the current alignment for the shrunk size
                                val start = node.alignment.value!!.align(
                                    current,
                                    endSize,
                                    LayoutDirection.Ltr
                                )

                                // Both alignments use Ltr, so the offset is not mirrored for
                                // right-to-left layouts.
                                val end = node.currentAlignment!!.align(
                                    current,
                                    endSize,
                                    LayoutDirection.Ltr
                                )

                                // Example: current 200x100 and endSize 100x100, with
                                // alignment.value TopEnd (x = -100) and currentAlignment TopStart
                                // (x = 0), give IntOffset(-100, 0).
                                IntOffset(
                                    start.x - end.x,
                                    start.y - end.y
                                )
                            } else {
                                IntOffset.Zero
                            }
                        }
                    }
                }
            }
        }
    }
}
