package app.compose.player

import androidx.compose.ui.unit.Dp

/**
 * The series page's list options (app.content.detail.SeriesBoxContent builds them from the box's
 * width): the episodes' list state, whether the layout is wide, the box's width, the horizontal
 * padding, the small-model flag. Written from that call.
 */
data class TrialOptions(
    val headerConfig: Any,
    val isWideLayout: Boolean,
    val maxWidth: Dp,
    val padding: Dp,
    val isSmallModel: Boolean,
)
