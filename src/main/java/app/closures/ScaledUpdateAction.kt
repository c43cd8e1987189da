/*
 * Walks modifier nodes like RetryUpdateAction, but carries a scale through each step. Every step
 * finds the next node matching the kind-derived mask. Case 0 records that node with a new chained
 * step, or falls back to hitTestChild when none is found. Other cases pass the node to hitNear.
 */
package app.closures

import kotlin.jvm.internal.Lambda

import shared.BuiltInHitTarget
import ui.ModifierNode

/**
 * Case 0 walks on to the next matching node and records it with [scale];
 * any other case hands the next node to [LayoutCoordinator.hitNear].
 */
class ScaledUpdateAction(
    val host: LayoutCoordinator,
    val target: ModifierNode,
    val state: HitTarget,
    val delayMillis: Long,
    val dispatcher: HitResults,
    val animated: Boolean,
    val immediate: Boolean,
    val scale: Float,
    val caseId: Int,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // This lookup runs before the case switch, so hitNear can receive a null node, since only
        // case 0 checks for null.
        val targetScope =
            NodeTraversal.findNext(target, if ((state as BuiltInHitTarget).kind == 0) 16 else 8)
        when (caseId) {
            0 -> {
                if (targetScope == null) {
                    host.hitTestChild(state, delayMillis, dispatcher, animated, immediate)
                } else {
                    // Each chained step is built with case 0, so a walk that starts in case 0
                    // stays there until no matching node remains.
                    dispatcher.recordHit(
                        targetScope, scale, immediate,
                        ScaledUpdateAction(
                            host, targetScope, state, delayMillis, dispatcher, animated, immediate, scale, 0,
                        ),
                    )
                }
            }

            else -> {
                host.hitNear(targetScope, state, delayMillis, dispatcher, animated, immediate, scale)
            }
        }
    }
}
