/*
 * Sweeps the three colors into a gradient handed, with 1, to DrawContentLambda for the content
 * draw.
 */
package app.download.indicator

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

class GradientDrawLambda(
   private val startColor: Color,
   private val middleColor: Color,
   private val endColor: Color
) : (CacheDrawScope) -> DrawResult {

   override fun invoke(scope: CacheDrawScope): DrawResult {

      // Start fades to middle over 95% of the turn, jumps to end within 0.001, then fades back to
      // start so the seam at 0 matches.
      val stops = listOf(0f, 0.95f, 0.951f, 1f)

      val colors = listOf(
         startColor,
         middleColor,
         endColor,
         startColor
      )

      val brush = Brush.sweepGradient(
         colorStops = *stops.zip(colors).toTypedArray(),
         center = Offset.Unspecified,
      )

      return scope.onDrawWithContent(DrawContentLambda(brush, 1))
   }
}
