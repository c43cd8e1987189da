package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer

/**
 * ThemeCards.ThemedCard for Kotlin callers: the Java composable takes its content as the
 * (Composer, Int) function that a composable lambda is compiled to.
 */
@Composable
fun ThemedCard(content: @Composable () -> Unit) {
    @Suppress("UNCHECKED_CAST")
    ThemeCards.ThemedCard(content as Function2<Composer, Int, Unit>, currentComposer, 0)
}
