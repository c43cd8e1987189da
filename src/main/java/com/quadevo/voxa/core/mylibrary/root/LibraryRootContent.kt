package com.quadevo.voxa.core.mylibrary.root

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.library.StartedLibraryViewModel
import com.quadevo.voxa.core.mylibrary.filteredlist.NextPageProgress
import library.ui.ToolbarContentComposable

/**
 * My Library's first screen (MyLibraryRootFragment): a column drawn by the first commit's
 * ToolbarContentComposable for the root's view model (StartedLibraryContent: the title, the
 * filter cards, the started titles with their sort order), a progress row below it while a further
 * page loads.
 */
@Composable
fun LibraryRootContent(viewModel: StartedLibraryViewModel) {
    val content = remember(viewModel) { ToolbarContentComposable(viewModel, true, 0) { NextPageProgress() } }
    Column(Modifier.fillMaxSize()) {
        content(this, currentComposer, 0)
    }
}
