/*
 * Renders one grid item for a section, and adds lazy-list rows for ratings. Each rating row pairs
 * a RatingRow with a divider.
 */
package app.compose.player

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.content.GridItem
import app.compose.library.RatingRow
import app.content.ui.RatingModel
import ui.state.ColorPalette

@Composable
fun ItemContent(
    section: GridSection,
    itemModifier: Modifier,
    onItemClick: (Any?, Any?) -> Unit,
    itemModel: GridItemModel,
) {
    // The click callback and modifier pass through unchanged. Only the layout is taken from the
    // section.
    GridItem(onItemClick, section.layout, itemModel, itemModifier)
}

/**
 * One column per rating: the rating row followed by a divider.
 */
fun LazyListScope.ratingItems(
    variant: Int,
    ratings: List<RatingModel>,
    onRatingClick: (Any?) -> Unit,
    onRatingChange: (Any?, Any?) -> Unit,
) {
    // No key is given, so items are identified by position. Reordering ratings moves any per-item
    // state to another rating.
    items(ratings) { rating ->
        Column {
            RatingRow(onRatingClick, onRatingChange, variant, rating)
            // Every rating gets a divider, the last one included. The divider's 24dp vertical
            // padding sets the space between ratings.
            Divider(
                modifier = Modifier.padding(vertical = 24.dp),
                color = ColorPalette.divider,
            )
        }
    }
}
