package app.ui.theme

import androidx.compose.ui.graphics.Color

/** The thin divider between the content page's library and download buttons (LibraryButtons). */
val DividerColor = Color(0x338A8A8F)
