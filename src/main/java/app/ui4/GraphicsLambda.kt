/*
 * Wraps a Compose State in a one-argument function whose kind picks the action: set layer alpha
 * from the state, attach it to semantics, pass a Float or Offset to a callback held in the state,
 * draw a track line in the state's colour, or return a DisposeAction. invoke casts its argument to
 * what each branch expects, so the kind and the argument type must match.
 */
package app.ui4

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.effects.DisposeAction
import app.foundation.MagnifierSemantics
import app.foundation.StateValueLambda
import app.material.TrackDefaults

class GraphicsLambda(
    val value: State<*>,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * Reads the state's current value as a Number and converts it to Float for the layer alpha;
     * both kinds do the same.
     */
    fun GraphicsLambdaApply(scope: GraphicsLayerScope) {
        when (kind) {
            0 -> scope.alpha = (value.value as Number).toFloat()
            else -> scope.alpha = (value.value as Number).toFloat()
        }
    }

    override fun invoke(param0: Any?): Any? {
        when (kind) {
            0,
            1 -> {
                GraphicsLambdaApply(scope = param0 as GraphicsLayerScope)
                return Unit
            }
            2 -> {
                val receiver = param0 as SemanticsPropertyReceiver
                // The property stores a StateValueLambda built over the state with tag 0, not the
                // state's current value.
                receiver[MagnifierSemantics.positionKey] = StateValueLambda(value, 0)
                return Unit
            }
            3 -> {
                val amount = (param0 as Number).toFloat()
                (value.value as (Float) -> Any?).invoke(amount)
                return Unit
            }
            4 -> {
                val amount = (param0 as Number).toFloat()
                // Unlike kind 3, the callback's result is returned and cast to Float, so it must
                // produce a Float.
                return (value.value as (Float) -> Any?).invoke(amount) as Float
            }
            5 -> {
                (value.value as (Offset) -> Any?).invoke(param0 as Offset)
                return Unit
            }
            6 -> {
                val scope = param0 as DrawScope
                val focusedColor = value.value as Color
                val length = with(scope) { TrackDefaults.length.toPx() }
                val strokeWidth = with(scope) { TrackDefaults.strokeWidth.toPx() }
                // The line is inset by half its width so the round caps stay inside.
                val inset = strokeWidth / 2

                // With a 4 px stroke and a 40 px length, the line runs from x 2 to x 38 along the
                // vertical centre.
                scope.drawLine(
                    color = focusedColor,
                    start = Offset(inset, scope.center.y),
                    end = Offset(length - inset, scope.center.y),
                    strokeWidth = strokeWidth,
                    cap = StrokeCap.Round,
                )
                return Unit
            }
            else -> {
                // Any kind above 6 returns a DisposeAction tagged 6 that wraps the state, instead
                // of Unit.
                return DisposeAction(6, value)
            }
        }
    }
}
