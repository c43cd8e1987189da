package app.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import theme.AppColors

/**
 * Theme brushes built once in the initializer. Several fields point at the same instance,
 * so identity comparisons between those fields are true.
 */
object ThemeGradients {
    @JvmField val brushSpec: Brush
    @JvmField val heroGradient: Brush
    @JvmField val primaryGradient: Brush
    @JvmField val sweepGradient: Brush
    @JvmField val surfaceGradient: Brush
    @JvmField val backgroundGradient: Brush
    @JvmField val accentGradient: Brush
    @JvmField val highlightGradient: Brush
    @JvmField val tripleGradient: Brush
    @JvmField val alternateBackground: Brush
    @JvmField val whiteGradient: Brush
    @JvmField val outlineGradient: Brush
    @JvmField val alternateAccent: Brush
    @JvmField val mutedGradient: Brush
    @JvmField val warmGradient: Brush
    @JvmField val coolGradient: Brush
    @JvmField val alternateCool: Brush
    /** The paywall's header behind its titles (PaywallContent): a pale lavender fading into the surface. */
    @JvmField val paywallHeader: Brush = Brush.verticalGradient(listOf(Color(0xFFE9E8F5), AppColors.background))

    init {
        Brush.linearGradient(listOf(Color(4279834668), Color(4280558154)))
        primaryGradient = Brush.linearGradient(listOf(Color(654311423), Color(234881023)))
        // Vertical gradient built from explicit (offset, color) stops
        val colorStops = arrayOf(0.0f to Color(1083413395), 0.8073f to Color(1184274), 1.0f to Color(361993107))
        // The start is the top-left corner and the end has an infinite y, so this brush runs
        // straight down with no fixed end coordinate.
        val start = Offset(0.0f, 0.0f)
        val end = Offset(0.0f, Float.POSITIVE_INFINITY)
        // linearGradient splits the stops into two parallel lists in colorStops order, so index i
        // of each list describes the same stop. For example, 0.8073 goes with the second color.
        // Reordering the pairs in colorStops moves colors and offsets together, because both lists
        // come from that single array.
        sweepGradient = Brush.linearGradient(*colorStops, start = start, end = end, tileMode = TileMode.Clamp)
        surfaceGradient = Brush.linearGradient(listOf(Color(2990488694), Color(2989764970)))
        alternateAccent = Brush.linearGradient(listOf(Color(2990488694), Color(2989764970)))
        backgroundGradient = Brush.linearGradient(listOf(Color(2571584395), Color(2570334570)))
        accentGradient = Brush.linearGradient(listOf(Color(4282860427), Color(4281610602)))
        highlightGradient = Brush.linearGradient(listOf(Color(4281742188), Color(4282071154), Color(4281676395)))
        // Shares the alternateAccent instance rather than building a new brush.
        tripleGradient = alternateAccent
        whiteGradient = Brush.linearGradient(listOf(Color(4294967295), Color(4292795647)))
        outlineGradient = Brush.linearGradient(listOf(Color(4282860427), Color(4281610602)))
        // Same instance as backgroundGradient.
        alternateBackground = backgroundGradient
        mutedGradient = Brush.linearGradient(listOf(Color(4280821561), Color(4280821561)))
        warmGradient = Brush.linearGradient(listOf(Color(4282860427), Color(4281610602), Color(3420522)))
        val createLinearGradient = Brush.linearGradient(listOf(Color(4280558154), Color(4280558154), Color(4279768875)))
        // coolGradient and alternateCool share this one brush.
        coolGradient = createLinearGradient
        alternateCool = createLinearGradient
        // Reading AppColors here runs its initializer first, if it has not run yet.
        brushSpec = Brush.sweepGradient(listOf(AppColors.primaryColor, AppColors.contentColor))
        // Passing null stop offsets and an infinite x end gives a left-to-right brush with no
        // explicit stop positions.
        heroGradient = Brush.linearGradient(listOf(Color(4284176066), Color(4285426377)), start = Offset(0.0f, 0.0f), end = Offset(Float.POSITIVE_INFINITY, 0.0f), tileMode = TileMode.Clamp)
    }
}
