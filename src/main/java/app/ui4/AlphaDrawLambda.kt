/*
 * Holds two callbacks in one Function1, chosen by an integer tag. Tag 0 maps an enter/exit state
 * to a slide offset for a SlideNode. Any other tag draws a rectangle over the whole DrawScope, in
 * a fixed color, with an alpha read from a State. Each secondary constructor fixes the tag and
 * fills the shared value and target fields, so invoke must receive an EnterExitState or a
 * DrawScope to match.
 */
package app.ui4

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

internal class AlphaDrawLambda private constructor(
    private val type: Int,
    private val value: Long,
    private val target: Any
) : Function1<Any, Any> {

    /**
     * The raw Color.value bits are stored as a Long and turned back into the same Color inside
     * invoke.
     */
    constructor(color: Color, alphaState: State<Float>) : this(2, color.value.toLong(), alphaState)

    constructor(slideNode: SlideNode, fullSize: IntSize) : this(
        0,
        (fullSize.width.toLong() shl 32) or (fullSize.height.toLong() and 0xffffffffL),
        slideNode
    )

    override fun invoke(argument: Any): Any {
        return when (type) {
            0 -> {
                val enterExitState = argument as EnterExitState
                val slideNode = target as SlideNode
                // Both slide states are read; every state keeps the content at the origin.
                slideNode.slideIn.value
                slideNode.slideOut.value
                when (enterExitState) {
                    EnterExitState.PreEnter, EnterExitState.Visible, EnterExitState.PostExit -> IntOffset.Zero
                }
            }

            else -> {
                val drawScope = argument as DrawScope
                // The State is read at draw time, so each draw uses its latest value; the Number
                // cast accepts any numeric State.
                val alpha = ((target as State<*>).value as Number).toFloat()
                with(drawScope) {
                    drawRect(
                        Color(value.toULong()),
                        alpha = alpha,
                    )
                }
                Unit
            }
        }
    }
}
