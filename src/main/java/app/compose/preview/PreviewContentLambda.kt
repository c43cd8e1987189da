package app.compose.preview

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.ThemeCards
import ui.compose.ComposeComponents

private fun previewContentLambda(index: Int): @Composable () -> Unit = @Composable {
    when (index) {
    0 -> {
        ComposeComponents.LoadingSpinner(modifier = Modifier.fillMaxSize().padding(4.dp))
    }
    1 -> {
        // Index 1 is index 0's padded spinner inside a themed card.
        ThemeCards.ThemedCard(previewContentLambda(0))
    }
    2 -> {
        ComposeComponents.LoadingSpinner(modifier = Modifier.fillMaxSize())
    }
    else -> {
        // Every other index, negatives included, wraps index 2's unpadded spinner in a card.
        ThemeCards.ThemedCard(previewContentLambda(2))
    }
    }
}
