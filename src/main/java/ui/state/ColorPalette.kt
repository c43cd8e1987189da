package ui.state

import androidx.compose.ui.graphics.Color

/** The app's named text colours, written from their callers (the rating form's review preview). */
object ColorPalette {
    /** Secondary text: placeholders and hints, grey on the light theme. */
    val textSecondary = Color(0xFF757575)
}
