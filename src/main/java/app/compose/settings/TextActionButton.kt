package app.compose.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * A row with [iconRes] (when not 0), [title] and a check box showing [checked]: a click on the row
 * runs [onClick], the box hands its new state to [onCheckedChange]; neither while not [enabled].
 * Written from its caller, app.compose.player.SectionTitleContent.
 */
@Composable
fun TextActionButton(
    title: String,
    checked: Boolean,
    iconRes: Int,
    enabled: Boolean,
    onCheckedChange: (Any?) -> Unit,
    onClick: () -> Unit,
) {
    Row(Modifier.fillMaxWidth().clickable(enabled, onClick = onClick).padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        if (iconRes != 0) Image(painterResource(iconRes), null, Modifier.size(24.dp))
        Text(title, Modifier.weight(1f).padding(horizontal = 8.dp))
        Checkbox(checked, { onCheckedChange(it) }, enabled = enabled)
    }
}
