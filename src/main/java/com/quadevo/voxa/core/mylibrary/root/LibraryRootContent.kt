package com.quadevo.voxa.core.mylibrary.root

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.compose.player.ContentItemListState
import app.compose.player.EmptyContentSource
import app.download.indicator.LibraryCardModel
import app.library.StartedLibraryViewModel
import app.network.PriceFormat

/**
 * My Library's first screen (MyLibraryRootFragment): the title, one card per filter (saved,
 * downloaded, finished) with its count once known, the started titles' header with the sort order,
 * then the started titles, loaded page by page as the list nears its end; the empty state when
 * there are none.
 */
@Composable
fun LibraryRootContent(viewModel: StartedLibraryViewModel) {
    val context = LocalContext.current
    fun PriceFormat?.text(): String = this?.format(context) ?: ""
    val source = viewModel.uiState.value
    LazyColumn(Modifier.fillMaxWidth()) {
        item {
            Text(
                viewModel.titleState.title.text(),
                style = MaterialTheme.typography.h5,
                modifier = Modifier.padding(16.dp),
            )
        }
        item {
            Row(
                Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                viewModel.filters.forEach { FilterCard(it, Modifier.weight(1f)) }
            }
        }
        item {
            Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    viewModel.placeholderState.title.text(),
                    style = MaterialTheme.typography.h6,
                    modifier = Modifier.weight(1f),
                )
                Text(
                    (viewModel.placeholderState.pendingOption.value as PriceFormat?).text(),
                    style = MaterialTheme.typography.body2,
                )
            }
        }
        when (source) {
            is ContentItemListState -> {
                val holders = source.items
                itemsIndexed(holders) { index, holder ->
                    val item = holder.contentItem
                    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
                        Text(item.title, style = MaterialTheme.typography.subtitle1)
                        Text(item.authorsString(), style = MaterialTheme.typography.body2)
                    }
                    // The last row asks for the next page.
                    if (index == holders.lastIndex) {
                        LaunchedEffect(holders.size) { viewModel.pageLoader.loadNextPage() }
                    }
                }
            }
            is EmptyContentSource -> item {
                val model = viewModel.emptyStateModel
                Column(
                    Modifier.fillMaxWidth().padding(32.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Image(painterResource(model.iconDrawableRes), null, Modifier.size(48.dp))
                    Text(model.title.text(), style = MaterialTheme.typography.h6)
                    Text(model.message.text(), style = MaterialTheme.typography.body2)
                }
            }
            else -> Unit
        }
    }
}

@Composable
private fun FilterCard(filter: LibraryCardModel, modifier: Modifier) {
    val context = LocalContext.current
    Card(modifier) {
        Column(Modifier.padding(12.dp)) {
            Image(painterResource(filter.type.iconDrawableRes), null, Modifier.size(24.dp))
            Text(filter.type.title.format(context), style = MaterialTheme.typography.body2)
            Text(filter.derived.value?.toString() ?: "–", style = MaterialTheme.typography.h6)
        }
    }
}
