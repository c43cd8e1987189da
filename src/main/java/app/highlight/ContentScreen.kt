package app.highlight

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.preferences2.HighlightMenuItems
import reader.ReaderViewModel

/**
 * The reader's highlights tab: the open book's highlights, a row each (HighlightMenuItems); a tap
 * goes to it (onHighlightSelected). Written from its callers (ContentSectionLambda, ViewContentLambda).
 */
@Composable
fun ContentScreen(viewModel: ReaderViewModel) {
    val highlights = viewModel.highlightsState.value.orEmpty()
    LazyColumn(contentPadding = PaddingValues(16.dp)) {
        items(highlights.size, key = { index -> HighlightIdSelector(index, highlights[index]) ?: index }) { index ->
            HighlightMenuItems(1, highlights, viewModel, highlights)(this, index)
        }
    }
}
