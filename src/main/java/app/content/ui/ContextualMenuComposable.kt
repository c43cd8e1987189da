/*
 * A stateless composable that forwards every parameter, in the same order, to
 * ComposeComponents.ItemsContent.
 */
package app.content.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.player.ContentSource
import app.compose.player.SearchResultsEmptyState
import ui.compose.ComposeComponents
import ui.compose.ItemsContent
import app.download.indicator.SearchSummaryItemModel

@Composable
fun ContextualMenuComposable(
    menuState: SearchSummaryItemModel,
    contentItemState: ContentSource,
    menuActions: SearchResultsEmptyState,
    showHeader: Boolean,
    modifier: Modifier,
    onDismiss: (Any?) -> Unit,
    onItemSelected: (Any?) -> Unit,
    onItemAction: (Any?, Any?) -> Unit,
    onReadClick: (Any?, Any?) -> Unit,
    onShareClick: () -> Unit,
    onRemove: () -> Unit
) {
    // The arguments are positional, so several callbacks share the type (Any?, Any?) -> Unit or ()
    // -> Unit. Reordering either parameter list would silently route a callback to the wrong slot.
    ComposeComponents.ItemsContent(
        menuState,
        contentItemState,
        menuActions,
        showHeader,
        modifier,
        onDismiss,
        onItemSelected,
        onItemAction,
        onReadClick,
        onShareClick,
        onRemove
    )
}
