package com.quadevo.voxa.core.mylibrary.filteredlist

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.content.ui.ContextualMenuBasicItemModel
import app.content.ui.ToolbarButtonModel
import app.library.ui.LibraryFilteredListViewModel
import library.ui.LibraryCallbackAdapter
import library.ui.ToolbarContentComposable

/**
 * My Library's filtered list (MyLibraryFilteredListFragment): the toolbar (back, the list's title,
 * the sort button with its menu), the tabs All / Audiobooks / Ebooks, then a column drawn by the
 * first commit's ToolbarContentComposable for the view model (LibraryContentList: the titles with
 * their menus, or the list's empty state), a progress row below it while a further page loads.
 * Clicks go to the view model through LibraryCallbackAdapter (0 toolbar button, 1 menu dismissed,
 * 2 sort option, 3 tab).
 */
@Composable
fun FilteredListContent(viewModel: LibraryFilteredListViewModel) {
    val context = LocalContext.current
    val callbacks = remember(viewModel) { (0..3).map { LibraryCallbackAdapter(it, viewModel) } }
    val content = remember(viewModel) { ToolbarContentComposable(viewModel, { NextPageProgress() }, 0, true) }
    val toolbar = viewModel.toolbarModel.value
    val sortMenu = viewModel.contextMenuModel.value
    val tabs = viewModel.tabRowModel.value
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            toolbar.leftSideButtons.forEach { ToolbarButton(it, callbacks[0]) }
            Text(toolbar.title?.format(context) ?: "", style = MaterialTheme.typography.h6, modifier = Modifier.weight(1f))
            toolbar.rightSideButtons.forEach { button ->
                Box {
                    ToolbarButton(button, callbacks[0])
                    DropdownMenu(button.isExpanded.value, { callbacks[1](button) }) {
                        sortMenu.items.filterIsInstance<ContextualMenuBasicItemModel>().forEach { entry ->
                            DropdownMenuItem(
                                { callbacks[2](entry) },
                                Modifier.semantics { selected = entry.action == button.selectedOption.value },
                            ) { Text(entry.text.format(context)) }
                        }
                    }
                }
            }
        }
        TabRow(tabs.tabModels.indexOfFirst { it.tabId == tabs.selectedTab.value }.coerceAtLeast(0)) {
            tabs.tabModels.forEach { tab ->
                Tab(tab.tabId == tabs.selectedTab.value, { callbacks[3](tab.tabId) }, text = { Text(tab.text.format(context)) })
            }
        }
        content(this, currentComposer, 0)
    }
}

/** A toolbar button: its icon, described for accessibility; it anchors its menu, if any. */
@Composable
private fun ToolbarButton(button: ToolbarButtonModel, onClick: (Any?) -> Any?) {
    val context = LocalContext.current
    IconButton({ onClick(button) }, Modifier.onGloballyPositioned { button.anchor.value = it.boundsInRoot() }) {
        Icon(painterResource(button.type.iconDrawableRes), button.type.contentDescription.format(context))
    }
}

/** What a My Library list shows below its titles while a further page loads. */
@Composable
fun NextPageProgress() {
    Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
}
