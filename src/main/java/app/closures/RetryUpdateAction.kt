/*
 * One step of a chained walk over modifier nodes. Each step finds the next node after target that
 * matches the kind-derived mask. If it finds one, it records the hit and chains a new step from
 * that node; if none is left, it falls back to the host's child hit test.
 */
package app.closures

import kotlin.jvm.internal.Lambda

import shared.BuiltInHitTarget
import ui.ModifierNode

class RetryUpdateAction(
    val host: LayoutCoordinator,
    val target: ModifierNode,
    val state: HitTarget,
    val delayMillis: Long,
    val dispatcher: HitResults,
    val animated: Boolean,
    val immediate: Boolean,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Kind 0 searches with mask 16, and any other kind with 8.
        val targetScope = NodeTraversal.findNext(target, if ((state as BuiltInHitTarget).kind == 0) 16 else 8)
        if (targetScope == null) {
            host.hitTestChild(state, delayMillis, dispatcher, animated, immediate)
        } else {
            // This step records with -1.0f where ScaledUpdateAction passes its scale.
            dispatcher.recordHit(
                targetScope, -1.0f, immediate,
                RetryUpdateAction(
                    host, targetScope, state, delayMillis, dispatcher, animated, immediate,
                ),
            )
        }
    }
}
