/*
 * Per-node callbacks picked by kind: kind 0 marks a LayoutNode as a virtual lookahead root, while
 * the other kinds only cast their argument to GraphicsLayerScope or PlacementScope and change
 * nothing.
 */
package app.compose2

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.node.LayoutNode

internal class NodeInitFunction(private val kind: Int) : Function1<Any?, Unit> {
    companion object {
        val INIT = NodeInitFunction(0)
        val CONTENT = NodeInitFunction(1)
        val LAYOUT = NodeInitFunction(2)
    }

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> (p1 as LayoutNode).isVirtualLookaheadRoot = true
            1 -> p1 as GraphicsLayerScope
            else -> p1 as PlacementScope
        }
    }
}
