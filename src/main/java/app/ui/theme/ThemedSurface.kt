package app.ui.theme

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

/** [content] on a surface of the app's theme (app/highlight's ViewContentLambda). Written from its caller. */
@Composable
fun ThemedSurface(content: @Composable () -> Unit) {
    AppTheme { Surface(content = content) }
}
