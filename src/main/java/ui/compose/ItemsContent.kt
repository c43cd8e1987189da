package ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.compose.player.ContentSource
import app.compose.player.SearchResultsEmptyState
import app.download.indicator.SearchSummaryItemModel
import app.work.EmptyStateContent

/**
 * What app.content.ui.ContextualMenuComposable forwards to, written from that call: the summary's
 * title and description when [showHeader], then the empty state while [source] holds no item.
 * What the items' rows and the callbacks do no file tells; they are taken as the call passes them.
 */
@Composable
fun ComposeComponents.ItemsContent(
    summary: SearchSummaryItemModel,
    source: ContentSource,
    emptyState: SearchResultsEmptyState,
    showHeader: Boolean,
    modifier: Modifier,
    onDismiss: (Any?) -> Unit,
    onItemSelected: (Any?) -> Unit,
    onItemAction: (Any?, Any?) -> Unit,
    onReadClick: (Any?, Any?) -> Unit,
    onShareClick: () -> Unit,
    onRemove: () -> Unit,
) {
    val context = LocalContext.current
    Column(modifier) {
        if (showHeader) {
            Text(summary.title.format(context))
            summary.description?.let { Text(it.format(context)) }
        }
        if (source.getItemCount() == 0) {
            EmptyStateContent(emptyState, Modifier)
        }
    }
}
