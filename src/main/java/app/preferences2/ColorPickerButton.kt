/*
 * Draws a palette icon in a color-picker row slot, or nothing when disabled. The icon vector is
 * built on the first enabled render and stored in the companion field, so every later render and
 * every instance reuses it. The icon is tinted black or white depending on how light the given
 * color is, so it stays visible against that color.
 */
package app.preferences2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Implements a composable function type that takes a RowScope, so an instance can be passed
 * directly where row content is expected. The RowScope argument itself is never used.
 */
internal class ColorPickerButton(
    val tintColor: Long,
    val enabled: Boolean
) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(p1: RowScope) {
        // When disabled, nothing is emitted and the cached icon is neither read nor built.
        if (enabled) {
            // The tint picks a contrast color. The packed value is unpacked into a Color and its
            // luminance is compared with 0.5, so white (luminance 1.0) gets a black icon and black
            // (0.0) gets a white one. A luminance of exactly 0.5 also gives white.
            Icon(
                imageVector = paletteIcon ?: ImageVector.Builder(
                    name = "Filled.Palette", defaultWidth = 24f.dp, defaultHeight = 24f.dp,
                    viewportWidth = 24f, viewportHeight = 24f
                ).apply {
                    // The black fill only defines the shape; Icon draws it in the chosen tint
                    // instead.
                    path(fill = SolidColor(Color.Black)) {
                        moveTo(12f, 2f)
                        curveTo(6.49f, 2f, 2f, 6.49f, 2f, 12f)
                        reflectiveCurveToRelative(4.49f, 10f, 10f, 10f)
                        curveToRelative(1.38f, 0f, 2.5f, -1.12f, 2.5f, -2.5f)
                        curveToRelative(0f, -0.61f, -0.23f, -1.2f, -0.64f, -1.67f)
                        curveToRelative(-0.08f, -0.1f, -0.13f, -0.21f, -0.13f, -0.33f)
                        curveToRelative(0f, -0.28f, 0.22f, -0.5f, 0.5f, -0.5f)
                        horizontalLineTo(16f)
                        curveToRelative(3.31f, 0f, 6f, -2.69f, 6f, -6f)
                        curveTo(22f, 6.04f, 17.51f, 2f, 12f, 2f)
                        close()
                        moveTo(17.5f, 13f)
                        curveToRelative(-0.83f, 0f, -1.5f, -0.67f, -1.5f, -1.5f)
                        curveToRelative(0f, -0.83f, 0.67f, -1.5f, 1.5f, -1.5f)
                        reflectiveCurveToRelative(1.5f, 0.67f, 1.5f, 1.5f)
                        curveTo(19f, 12.33f, 18.33f, 13f, 17.5f, 13f)
                        close()
                        moveTo(14.5f, 9f)
                        curveTo(13.67f, 9f, 13f, 8.33f, 13f, 7.5f)
                        curveTo(13f, 6.67f, 13.67f, 6f, 14.5f, 6f)
                        reflectiveCurveTo(16f, 6.67f, 16f, 7.5f)
                        curveTo(16f, 8.33f, 15.33f, 9f, 14.5f, 9f)
                        close()
                        moveTo(5f, 11.5f)
                        curveTo(5f, 10.67f, 5.67f, 10f, 6.5f, 10f)
                        reflectiveCurveTo(8f, 10.67f, 8f, 11.5f)
                        curveTo(8f, 12.33f, 7.33f, 13f, 6.5f, 13f)
                        reflectiveCurveTo(5f, 12.33f, 5f, 11.5f)
                        close()
                        moveTo(11f, 7.5f)
                        curveTo(11f, 8.33f, 10.33f, 9f, 9.5f, 9f)
                        reflectiveCurveTo(8f, 8.33f, 8f, 7.5f)
                        curveTo(8f, 6.67f, 8.67f, 6f, 9.5f, 6f)
                        reflectiveCurveTo(11f, 6.67f, 11f, 7.5f)
                        close()
                    }
                }.build().also { paletteIcon = it }, contentDescription = "Change color",
                // tintColor holds the packed Color value
                tint = if (Color(tintColor.toULong()).luminance() > 0.5) Color.Black else Color.White
            )
        }

    }

    /**
     * The cache is a public mutable field shared by every instance, so replacing it changes the
     * icon for all of them.
     */
    companion object {
        // Built on first use and reused afterwards
        var paletteIcon: ImageVector? = null
    }
}
