package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.ui.theme.TextStyles

// The content card's text styles and title colour (ContentItemCard's title row and footers),
// written from their uses.

/** The footers' labels: 12 sp. */
val labelTextStyle: TextStyle get() = TextStyles.textSize12Line16

/** The title row: 14 sp. */
val bodyTextStyle: TextStyle get() = TextStyles.textSize14Line20

/** The title row's text, light on the dark card. */
val secondaryTextColor = Color(0xFFD1D1D6)
