/*
 * Wraps LibraryScreen, forwarding all nineteen parameters one-to-one. These are the items, header
 * and content state, the empty state model, the loading and refreshing flags, a modifier and every
 * screen callback. It holds no state and adds no behaviour.
 */
package app.compose.player

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.content.LibraryScreen
import app.content.ui.LibraryHeaderModel
import com.quadevo.voxa.compose.organisms.LibraryEmptyStateModel

/**
 * Shows the library screen, passing the empty state model along with the content.
 */
@Composable
fun LibraryEmptyStateContent(
    items: List<Any?>,
    header: LibraryHeaderModel,
    contentState: LibraryContentState,
    emptyStateModel: LibraryEmptyStateModel,
    isLoading: Boolean,
    isRefreshing: Boolean,
    modifier: Modifier,
    onItemClick: (Any?) -> Unit,
    onRefresh: () -> Unit,
    onEmptyActionClick: () -> Unit,
    onSectionClick: (Any?) -> Unit,
    onPlayClick: (Any?) -> Unit,
    onOptionsClick: (Any?) -> Unit,
    onItemAction: (Any?, Any?) -> Unit,
    onItemMenuAction: (Any?, Any?) -> Unit,
    onSearchClick: () -> Unit,
    onSortClick: () -> Unit,
    onBackClick: () -> Unit,
    onFilterSelected: (Any?) -> Unit,
) {
    // Every argument is positional. Many callbacks share the same function type, such as (Any?) ->
    // Unit and () -> Unit. If LibraryScreen's parameters are reordered, the compiler will not
    // catch a swapped callback.
    LibraryScreen(
        items,
        header,
        contentState,
        emptyStateModel,
        isLoading,
        isRefreshing,
        modifier,
        onItemClick,
        onRefresh,
        onEmptyActionClick,
        onSectionClick,
        onPlayClick,
        onOptionsClick,
        onItemAction,
        onItemMenuAction,
        onSearchClick,
        onSortClick,
        onBackClick,
        onFilterSelected,
    )
}
