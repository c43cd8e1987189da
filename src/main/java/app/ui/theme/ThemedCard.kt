package app.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * ThemeCards.ThemedCard for Kotlin callers: the content under MaterialTheme with the card colours,
 * the app's typography and shapes.
 */
@Composable
fun ThemedCard(content: @Composable () -> Unit) {
    MaterialTheme(ThemeCards.cardColors, ThemeTypography.typography, LayoutSpacing.contentPadding, content)
}
