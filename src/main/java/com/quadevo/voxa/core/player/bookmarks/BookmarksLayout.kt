package com.quadevo.voxa.core.player.bookmarks

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/*
 * The bookmarks screen's player slot (BookmarksFragment's Compose view): the title's card in a
 * list screen's template. Written from BookmarksFragment's calls; no file held them.
 */

/** A list screen's header content. */
class ListScreenTemplate(val content: @Composable () -> Unit)

fun listScreenTemplate(content: @Composable () -> Unit) = ListScreenTemplate(content)

@Composable
fun BookmarksLayout(modifier: Modifier, template: ListScreenTemplate) {
    Box(modifier) { template.content() }
}
