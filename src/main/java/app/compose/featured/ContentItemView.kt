package app.compose.featured

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.player.FeaturedSectionState
import com.quadevo.voxa.R

/**
 * The featured item of the home feed (app.compose.player.featuredSectionItem; written from that
 * caller): its title with a menu button ([onMenuClick] with the item's id), then its options, a
 * tap on one handing the id and the option to [onSelectionChange].
 */
@Composable
fun ContentItemView(
    state: FeaturedSectionState,
    modifier: Modifier,
    onSelectionChange: (String?, String) -> Unit,
    onMenuClick: (String?) -> Unit,
) {
    Column(modifier.fillMaxWidth()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(state.title, style = MaterialTheme.typography.h6, modifier = Modifier.weight(1f))
            TextButton({ onMenuClick(state.id) }) { Text(stringResource(R.string.app_more_button)) }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            state.options.forEach { option ->
                TextButton({ onSelectionChange(state.id, option) }) { Text(option) }
            }
        }
    }
}
