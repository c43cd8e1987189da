/*
 * Builds five corner shapes once, in the object's initializer: a Material Shapes set with square
 * corners at all three sizes, and four RoundedCornerShape values, all exposed as plain fields
 * through JvmField.
 */
package app.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

object LayoutSpacing {
    @JvmField val contentPadding: Shapes
    @JvmField val avatarSize: RoundedCornerShape
    @JvmField val spacingLarge: RoundedCornerShape
    @JvmField val spacingSmall: RoundedCornerShape
    @JvmField val spacingMedium: RoundedCornerShape

    init {
        val f = 0
        contentPadding = Shapes(RoundedCornerShape(f.dp), RoundedCornerShape(f.dp), RoundedCornerShape(f.dp))
        avatarSize = RoundedCornerShape(65.dp)
        val f2 = 20
        // Top corners 20 dp, bottom corners square.
        spacingLarge = RoundedCornerShape(f2.dp, f2.dp, 0.0f.dp, 0.0f.dp)
        spacingSmall = RoundedCornerShape(10.dp)
        spacingMedium = RoundedCornerShape(16.dp)
    }
}
