package app.compose.content

import androidx.compose.ui.unit.Dp
import app.compose.player.ContentItemListState
import app.compose.player.ContentSource
import app.compose.player.GoalOption

/**
 * The results of [host] as ContentBuilder builds them (its state is read in a derivedStateOf, so a
 * change of the source's holders builds them again): one a row, or with [enabled] (a box tall
 * enough for the grid) in rows of as many cards as [density] (the box's width in dp) holds, at
 * least one. A source without holders (EmptyContentSource) gives an empty list. Written from its
 * callers; [height] only chose [enabled] there.
 */
@Suppress("UNUSED_PARAMETER")
fun buildContent(host: ContentSource, enabled: Boolean, height: Dp, density: Float): GoalOption {
    val items = (host as? ContentItemListState)?.items?.toList().orEmpty()
    if (!enabled) return GoalOption(items, null)
    val cardWidth = items.firstOrNull()?.contentItem?.type?.predefinedGridCardWidth?.value ?: return GoalOption(items, emptyList())
    val columns = (density / cardWidth).toInt().coerceAtLeast(1)
    return GoalOption(items, items.chunked(columns) { row -> row + List(columns - row.size) { null } })
}
