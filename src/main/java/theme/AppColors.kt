package theme

import androidx.compose.ui.graphics.Color

/** The app's Compose colours. */
object AppColors {
    val downloadNotHighlighted = Color(0xFF8A8A8F)
    val downloadHighlighted = Color(0xFFE8542C)
    val downloadError = Color(0xFFD32F2F)
    val iconNotHighlighted = Color(0xFF8A8A8F)
    val iconHighlighted = Color(0xFFE8542C)
}
