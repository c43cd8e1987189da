/*
 * Measures by delegating to the state's own lookaheadMeasurePolicy, passing the state back in.
 */
package app.compose2

import androidx.compose.ui.unit.Constraints

object LookaheadMeasureFunction : Function2<GoalUiState, Constraints, MeasureResult> {
    override fun invoke(p1: GoalUiState, p2: Constraints): MeasureResult {
        return p1.lookaheadMeasurePolicy.invoke(p1, p2)
    }
}
