package screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Card
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.compose.player.ContentSource
import app.content.ui.ContextualMenuBasicItemModel
import app.content.ui.ContextualMenuModel
import app.content.ui.HeaderWithOptionModel
import app.content.ui.ToolbarModel
import app.download.indicator.CardEvent
import app.download.indicator.LibraryCardModel
import app.network.PriceFormat
import com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModel
import com.quadevo.voxa.compose.organisms.LibraryEmptyStateModel
import com.quadevo.voxa.data.models.ContentItem
import components.LibraryEmptyState
import components.libraryItems

/**
 * My Library's first screen (ToolbarContentComposable, for StartedLibraryViewModel): the title
 * (large while [title] is expanded, in the top bar once the list scrolls), one card per filter
 * (saved, downloaded, finished) with its count once known (a click opens its list), the started
 * titles' [header] with the sort order (a click opens [sortMenu]), then the started titles, each
 * with its menu, loaded page by page; the root's empty state when there are none. While [enabled],
 * pulling the list down reloads it.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun StartedLibraryContent(
    cards: List<LibraryCardModel>,
    title: ToolbarModel,
    contentSource: ContentSource?,
    header: HeaderWithOptionModel,
    enabled: Boolean,
    isLoading: Boolean,
    sortMenu: ContextualMenuModel?,
    onCardClick: (Any?) -> Any?,
    onTitleExpand: () -> Any?,
    onTitleCollapse: () -> Any?,
    onSortOptionClick: (Any?) -> Any?,
    onContentItemClick: (Any?) -> Any?,
    onLeaveRatingClick: (Any?) -> Any?,
    onMenuAction: (Any?, CardEvent) -> Any?,
    onDownloadClick: (ContentItem, DownloadIndicatorWithTextModel.Action?) -> Any?,
    onNextPageRequest: () -> Any?,
    onReloadRequest: () -> Any?,
    onRefresh: () -> Any?,
    onScroll: (Float) -> Any?,
) {
    val context = LocalContext.current
    fun PriceFormat?.text(): String = this?.format(context) ?: ""
    val listState = rememberLazyListState()
    LaunchedEffect(listState) {
        snapshotFlow { listState.firstVisibleItemIndex to listState.firstVisibleItemScrollOffset }.collect { (index, offset) ->
            if (index == 0) onTitleExpand() else onTitleCollapse()
            onScroll(offset.toFloat())
        }
    }
    val refresh = rememberPullRefreshState(false, { onRefresh() })
    Column(Modifier.fillMaxSize()) {
        if (!title.expanded.value) {
            Text(title.title.text(), style = MaterialTheme.typography.h6, modifier = Modifier.padding(16.dp))
        }
        Box(Modifier.fillMaxSize().pullRefresh(refresh, enabled)) {
            LazyColumn(Modifier.fillMaxWidth(), listState) {
                item {
                    Text(title.title.text(), style = MaterialTheme.typography.h5, modifier = Modifier.padding(16.dp))
                }
                item {
                    Row(
                        Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        cards.forEach { card ->
                            Card(Modifier.weight(1f).clickable { onCardClick(card) }) {
                                Column(Modifier.padding(12.dp)) {
                                    Image(painterResource(card.type.iconDrawableRes), null, Modifier.size(24.dp))
                                    Text(card.type.title.format(context), style = MaterialTheme.typography.body2)
                                    Text(card.derived.value?.toString() ?: "–", style = MaterialTheme.typography.h6)
                                }
                            }
                        }
                    }
                }
                item {
                    Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text(header.title.text(), style = MaterialTheme.typography.h6, modifier = Modifier.weight(1f))
                        Box {
                            Text(
                                (header.pendingOption.value as PriceFormat?).text(),
                                style = MaterialTheme.typography.body2,
                                modifier = Modifier.clickable(sortMenu != null) { header.isExpanded.value = true },
                            )
                            DropdownMenu(header.isExpanded.value, { header.isExpanded.value = false }) {
                                sortMenu?.items?.filterIsInstance<ContextualMenuBasicItemModel>()?.forEach { entry ->
                                    DropdownMenuItem(
                                        {
                                            header.isExpanded.value = false
                                            onSortOptionClick(entry)
                                        },
                                        Modifier.semantics { selected = entry == sortMenu.getHeaderState() },
                                    ) { Text(entry.text.format(context)) }
                                }
                            }
                        }
                    }
                }
                libraryItems(contentSource, isLoading, onContentItemClick, onLeaveRatingClick, onMenuAction, onDownloadClick,
                    onNextPageRequest, onReloadRequest) { LibraryEmptyState(LibraryEmptyStateModel.ROOT) }
            }
            PullRefreshIndicator(false, refresh, Modifier.align(Alignment.TopCenter))
        }
    }
}
