/*
 * Maps an index to preview content and keeps four results as fields: 0 is a full-size spinner with
 * 4.dp padding, 2 is the same spinner without padding, 1 wraps 0 in a ThemedCard, and 3 or any
 * other index wraps 2 in one.
 */
package app.compose.preview

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.ThemedCard
import ui.compose.ComposeComponents

private fun previewContentLambda(index: Int): @Composable () -> Unit = @Composable {
    when (index) {
    0 -> {
        ComposeComponents.LoadingSpinner(modifier = Modifier.fillMaxSize().padding(4.dp))
    }
    1 -> {
        ThemedCard(previewContentLambda(0))
    }
    2 -> {
        ComposeComponents.LoadingSpinner(modifier = Modifier.fillMaxSize())
    }
    else -> {
        ThemedCard(previewContentLambda(2))
    }
    }
}

/** The four previews by index, as the composable-lambda singletons of this package hold them. */
object PreviewContentLambda {
    /**
     * Each field is built once, when the object initializes, so every read of it returns the same
     * lambda instance.
     */
    @JvmField val PADDED_IMAGE = previewContentLambda(0)
    @JvmField val ICON_PREVIEW = previewContentLambda(1)
    @JvmField val LAYOUT_PREVIEW = previewContentLambda(2)
    @JvmField val DEFAULT_PREVIEW = previewContentLambda(3)
}
