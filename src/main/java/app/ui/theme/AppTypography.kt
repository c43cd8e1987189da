package app.ui.theme

import androidx.compose.ui.text.TextStyle

/** A content row's text styles (ContentItemRow), written from its uses. */
object AppTypography {
    val cardTitle: TextStyle get() = TextStyles.textSize16Line20
    val cardCaption: TextStyle get() = TextStyles.textSize12Line16
}
