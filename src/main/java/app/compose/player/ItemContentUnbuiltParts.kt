package app.compose.player

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.content.GridItem

// Moved as written out of ItemContent.kt, which the build compiles: it draws through GridItem of a
// GridSection and a GridItemModel, which no file holds and no other file names, and nothing calls
// it, so what a grid item draws can't be told. This file stays out (not-yet-built.txt, README).

/**
 * GridItem takes the layout from the section, and its argument order differs from this signature.
 */
@Composable
fun ItemContent(
    section: GridSection,
    itemModifier: Modifier,
    onItemClick: (Any?, Any?) -> Unit,
    itemModel: GridItemModel,
) {
    GridItem(onItemClick, section.layout, itemModel, itemModifier)
}
