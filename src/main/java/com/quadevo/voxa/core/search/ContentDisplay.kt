/*
 * Shows the search results as a lazy list of text rows and drives their paging. The view model's
 * searchResults LiveData is collected as Compose state, so each new result set recomposes the
 * list. A tapped row hands its item to onEvent, and showing the last row asks the pagination state
 * for the next page while one remains.
 */
package com.quadevo.voxa.core.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.asFlow
import app.content.ui.ContentItemHolder
import app.search.CardViewModel

/**
 * The results of the search: one row per item (title, then authors), a tap reported to
 * [onEvent]; the next page is requested when the last row shows.
 */
@Composable
fun ContentDisplay(viewModel: CardViewModel, onEvent: (Any?) -> Unit) {
    val resultsData = viewModel.searchResults
    // Keyed on the LiveData, so the flow is built once per instance; starting from its current
    // value keeps the first frame from being empty.
    val results by remember(resultsData) { resultsData.asFlow() }.collectAsState(resultsData.value)
    // A null result set or a null item list gives no rows.
    @Suppress("UNCHECKED_CAST")
    val rows = (results?.items as List<ContentItemHolder>?).orEmpty()
    LazyColumn(modifier = Modifier.fillMaxSize(), contentPadding = PaddingValues(vertical = 8.dp)) {
        itemsIndexed(rows) { index, holder ->
            val item = holder.contentItem
            // An empty title falls back to the name, and empty parts are dropped, so a title-only
            // item shows no separator.
            Text(
                text = listOf(item.title.ifEmpty { item.name }, item.authorsString()).filter { it.isNotEmpty() }.joinToString(" · "),
                modifier = Modifier.fillMaxWidth().clickable { onEvent(item) }.padding(horizontal = 16.dp, vertical = 12.dp),
            )
            if (index == rows.lastIndex && viewModel.paginationState.hasNextPage()) {
                // Keyed on the row count, so recomposing the same last row requests only once. For
                // example, with 20 rows, row 19 loads a page; once 40 rows arrive, row 39 triggers
                // the next request.
                LaunchedEffect(rows.size) { viewModel.paginationState.loadNextPage() }
            }
        }
    }
}
