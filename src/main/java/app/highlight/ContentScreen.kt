package app.highlight

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import reader.ReaderViewModel

/**
 * The reader's highlights tab: the open book's highlights, each its highlighted text; a tap goes to
 * it (HighlightLocatorNavigator). Written from its callers (ContentSectionLambda, ViewContentLambda).
 */
@Composable
fun ContentScreen(viewModel: ReaderViewModel) {
    val highlights = viewModel.highlightsState.value.orEmpty()
    LazyColumn {
        itemsIndexed(highlights, key = { index, highlight -> HighlightIdSelector(index, highlight) ?: index }) { _, highlight ->
            Text(
                text = highlight.locator?.text?.highlight ?: highlight.locator?.title.orEmpty(),
                modifier = Modifier.fillMaxWidth().clickable { HighlightLocatorNavigator(viewModel)(highlight) }.padding(16.dp),
            )
        }
    }
}
