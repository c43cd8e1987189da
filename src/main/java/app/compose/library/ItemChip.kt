package app.compose.library

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.components.ChipModel

/**
 * One chip of a chip section: its text in a rounded box; a click hands the chip to [onChipClick].
 * Written from its caller, app.compose.player.ChipsSectionContent.
 */
@Composable
fun ItemChip(chip: ChipModel, modifier: Modifier, onChipClick: (Any?) -> Unit) {
    Surface(modifier, shape = RoundedCornerShape(16.dp), elevation = 1.dp) {
        Text(chip.text, Modifier.clickable { onChipClick(chip) }.padding(horizontal = 12.dp, vertical = 6.dp))
    }
}
