/*
 * Applies one update, chosen by kind, to a LayoutNode and the ContentRequest held in the shared
 * NodeState's alt. Any kind other than 0, 1 or 2 attaches that request, reusing the node's
 * subcompositionsState or creating one, and kinds 0 to 2 reach it through requireAlt, so they
 * depend on alt being set, which in this class only that branch does. Kinds 0 and 1 set its
 * composition context and measure block; kind 2 installs a node measure policy.
 */
package app.compose2

import androidx.compose.runtime.CompositionContext
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.unit.Constraints

internal class NodeUpdateFunction(private val state: NodeState, private val kind: Int) :
    Function2<Any?, Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?) {
        if (kind == 0) {
            p1 as LayoutNode
            state.requireAlt().compositionContext = p2 as CompositionContext
        } else if (kind == 1) {
            p1 as LayoutNode
            state.requireAlt().measureBlock = p2 as Function2<GoalUiState, Constraints, MeasureResult>
        } else if (kind == 2) {
            val node = p1 as LayoutNode
            val block = p2 as Function2<GoalUiState, Constraints, MeasureResult>
            val request = state.requireAlt()
            request.scope.lookaheadMeasurePolicy = block
            // The same block becomes both the scope's lookahead policy and the policy wrapped in
            // the node's SubscriptionPlan.
            node.measurePolicy = SubscriptionPlan(request, block, request.label)
        } else {
            val node = p1 as LayoutNode
            p2 as NodeState
            // Reuse the node's existing state or attach a new one
            var current = node.subcompositionsState
            if (current == null) {
                current = ContentRequest(node, state.policy)
                node.subcompositionsState = current
            }
            state.alt = current
            state.requireAlt().makeConsistent()
            val request = state.requireAlt()
            val policy = state.policy
            // Compared by identity: a different but equal policy still replaces the old one and
            // resets from index 0.
            if (request.policy !== policy) {
                request.policy = policy
                request.resetFrom(0)
            }
        }
    }
}
