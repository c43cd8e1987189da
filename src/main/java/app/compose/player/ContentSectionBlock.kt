/*
 * Lays out the home feed in a single LazyColumn. homeLazyColumnContent emits the feed rows, then a
 * trailing item triggers the next-page request once the list is scrolled far enough for it to
 * compose.
 */
package app.compose.player

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import app.compose.player.CallToActionCardTypeNoOp
import app.compose.player.CategoryNoOp
import app.compose.player.ContentItemActionNoOp
import app.compose.player.ContentItemNoOp
import app.compose.player.ContentSectionNoOp
import app.compose.player.LibraryState
import app.compose.player.MiniCallToActionCardModelNoOp
import app.compose.player.StringNoOp
import app.compose.player.StringPairNoOp
import app.compose.player.homeLazyColumnContent
import com.quadevo.voxa.compose.atoms.MiniCallToActionCardModel
import com.quadevo.voxa.compose.molecules.CallToActionCardType
import com.quadevo.voxa.data.models.Category
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.ContentSection

/**
 * Renders the home feed sections. Each click callback defaults to a no-op, so callers pass only
 * the events they handle.
 * [content] is the next-page request, made when the end of the list is composed; [onDismiss], the
 * reload, has no control here yet.
 */
@Suppress("LongParameterList")
@Composable
internal fun ContentSectionBlock(
    state: LibraryState,
    isLoading: Boolean,
    modifier: Modifier,
    onItemClick: (ContentItem) -> Unit = ContentItemNoOp,
    onActionClick: (ContentItem) -> Unit = ContentItemActionNoOp,
    onCategoryClick: (Category) -> Unit = CategoryNoOp,
    onSectionClick: (ContentSection) -> Unit = ContentSectionNoOp,
    onCallToActionClick: (CallToActionCardType) -> Unit = CallToActionCardTypeNoOp,
    onMiniCallToActionClick: (MiniCallToActionCardModel) -> Unit = MiniCallToActionCardModelNoOp,
    onSelectionChange: (String?, String) -> Unit = StringPairNoOp,
    onMenuClick: (String?) -> Unit = StringNoOp,
    content: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The caller's modifier sizes and places the whole scrolling column.
    LazyColumn(modifier = modifier) {
        homeLazyColumnContent(
            state = state,
            onCallToActionClick = onCallToActionClick,
            onMiniCallToActionClick = onMiniCallToActionClick,
            onSelectionChange = onSelectionChange,
            onMenuClick = onMenuClick,
            isLoading = isLoading,
            onSectionClick = onSectionClick,
            onItemClick = onItemClick,
            onActionClick = onActionClick,
            onCategoryClick = onCategoryClick,
        )
        // Being the last item, this is composed only when the end of the list is near or the list
        // is short. The effect runs content when the item enters composition and again whenever
        // the item count changes while it stays composed. For example, growing from 10 to 20 items
        // changes the key and triggers another request. A null list gives a null key.
        item { LaunchedEffect(state.items()?.size) { content() } }
    }
}
