/*
 * Supplies a ConstraintLayout constrain block that applies one of several fixed constraint sets to
 * a composable, relative to the two references _start and _event. The set is chosen by unit.
 * invoke only delegates to applyConstraints, so an instance can be passed wherever a
 * ConstrainScope lambda is expected. Any unit outside 0 to 4 falls to the else set, which links
 * the same edges as case 2.
 */
package app.content.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ConstraintSetLambda(
    val _start: ConstrainedLayoutReference,
    val _event: ConstrainedLayoutReference,
    val unit: Int,
) : (ConstrainScope) -> Unit {
    private fun applyConstraints(callback: ConstrainScope) {
        when (unit) {
            // 16dp after _start's end, with the bottom 24dp above _event's bottom.
            0 -> {
                callback.start.linkTo(_start.end, 16.dp)
                callback.bottom.linkTo(_event.bottom, 24.dp)
                callback.width = Dimension.fillToConstraints
            }
            // Top and bottom both link to _event, which centres the item vertically on it, 8dp
            // after _start's end.
            1 -> {
                callback.start.linkTo(_start.end, 8.dp)
                callback.top.linkTo(_event.top)
                callback.bottom.linkTo(_event.bottom)
            }
            // Overlays _start vertically and stretches from _start's start to _event's end.
            2 -> {
                callback.top.linkTo(_start.top)
                callback.start.linkTo(_start.start)
                callback.bottom.linkTo(_start.bottom)
                callback.end.linkTo(_event.end)
                callback.width = Dimension.fillToConstraints
            }
            // Sits 10dp above _start and spans from 36dp inside _start's start to 6dp before
            // _event's start.
            3 -> {
                callback.start.linkTo(_start.start, 36.dp)
                callback.end.linkTo(_event.start, 6.dp)
                callback.bottom.linkTo(_start.top, 10.dp)
                callback.width = Dimension.fillToConstraints
            }
            // Placed 26dp above _event's top, between _start's end and _event's end.
            4 -> {
                callback.start.linkTo(_start.end)
                callback.end.linkTo(_event.end)
                callback.bottom.linkTo(_event.top, 26.dp)
            }
            else -> {
                callback.top.linkTo(_start.top)
                callback.start.linkTo(_start.start)
                callback.bottom.linkTo(_start.bottom)
                callback.end.linkTo(_event.end)
                callback.width = Dimension.fillToConstraints
            }
        }
    }

    override operator fun invoke(callback: ConstrainScope) {
        applyConstraints(callback)
    }
}
