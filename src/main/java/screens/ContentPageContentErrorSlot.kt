package screens

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.content.detail.ContentDetailViewModel
import app.contentpage.ContentPageEventHandler
import app.contentpage.ContentPageViewModel
import app.contentpage.contentItemHeaderLazyItem
import app.contentpage.contentItemLazyItem
import app.lambdas.ContentLambda
import extensions.isTablet
import ui.compose.ComposeComponents

/**
 * A content page's body: the view model's no-internet state (NoInternetScreen) in the error slot,
 * otherwise the page's list: the toolbar, the item's header (its cover) and its sections
 * (contentItemLazyItem), then a series' episodes. The list's scroll drives the toolbar's fade
 * (ContentPageEventHandler 4).
 */
@Composable
fun ContentPageContentErrorSlot(viewModel: ContentPageViewModel) {
    NoInternetScreen(viewModel, LocalContext.current.isTablet()) {
        val item = viewModel.contentItem
        val listState = rememberLazyListState()
        LaunchedEffect(listState) {
            snapshotFlow { if (listState.firstVisibleItemIndex > 1) 1f else 0f }
                .collect { ContentPageEventHandler(4, viewModel)(it) }
        }
        LazyColumn(Modifier.fillMaxSize(), state = listState) {
            item { ComposeComponents.ContentPageToolbar(viewModel) }
            if (item.id.isNotEmpty()) {
                item(content = contentItemHeaderLazyItem(item, viewModel))
                item(content = contentItemLazyItem(viewModel, item))
                // A series' episodes: its sort row and episode rows (ContentLambda's list case).
                if (viewModel is ContentDetailViewModel) ContentLambda(viewModel, viewModel.contentItemState, 0f, 0)(this)
            }
        }
    }
}
