package app.theme

import androidx.compose.ui.graphics.Color
import app.ui.theme.ThemeTypography
import theme.AppColors

/**
 * The paywall's plan card body (app.content.ui.ItemDetailsContent), written from its calls: the
 * accent of its title and benefit marks, its subtitle badge's text colour, and its text styles,
 * which are the theme typography's body2, caption and overline.
 */
val AccentColor = AppColors.contentColor
val SubtitleColor = Color.White
val BodyTextStyle = ThemeTypography.typography.body2
val CaptionTextStyle = ThemeTypography.typography.caption
val BadgeTextStyle = ThemeTypography.typography.overline
