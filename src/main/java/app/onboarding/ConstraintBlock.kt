package app.onboarding

import androidx.constraintlayout.compose.ConstrainScope

// Pins the item to the start, end and top edges of its parent.
val ConstraintBlock: ConstrainScope.() -> Unit = {
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    top.linkTo(parent.top)
}
