/*
 * Provides two section bodies. One is a horizontal item list with side and bottom padding. The
 * other is a wrapping row of chips, with one click callback shared by every chip.
 */
package app.compose.player

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.compose.components.ChipModel
import app.compose.items.HorizontalItemList
import app.compose.library.ItemChip

@Composable
fun ItemsSectionContent(
    items: List<Any?>,
    onItemClick: (Any?) -> Unit,
) {
    // The same dimension resource pads start and end, keeping the list symmetric. The fixed 26dp
    // bottom padding separates it from what follows.
    HorizontalItemList(
        items,
        Modifier.padding(
            start = dimensionResource(2131165918),
            end = dimensionResource(2131165918),
            bottom = 26.dp,
        ),
        onItemClick,
    )
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ChipsSectionContent(
    chips: List<ChipModel>,
    onChipClick: (Any?) -> Unit,
) {
    // FlowRow wraps chips onto new lines and puts 4dp between chips in a line. The vertical
    // arrangement only centres them, so the 10dp bottom padding on each chip is what separates
    // wrapped lines.
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalArrangement = Arrangement.aligned(Alignment.CenterVertically),
    ) {
        for (chip in chips) {
            ItemChip(chip, Modifier.padding(bottom = 10.dp), onChipClick)
        }
    }
}
