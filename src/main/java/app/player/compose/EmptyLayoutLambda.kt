/*
 * Singleton layout placement callback that takes a placement scope and places nothing.
 */
package app.player.compose

import kotlin.jvm.internal.Lambda
import androidx.compose.ui.layout.Placeable.PlacementScope as X_2

object EmptyLayoutLambda : Lambda<Unit>(1), Function1<X_2, Unit> {
    override fun invoke(p1: X_2) = Unit
}
