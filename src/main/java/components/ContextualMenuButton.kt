package components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.content.ui.ContextualMenuModel
import app.download.indicator.DownloadIndicatorWithTextModel
import app.download.indicator.IconWithTextButtonModel
import com.quadevo.voxa.R

/**
 * The card's "more" button (ContentItemActions), written from its call: a tap opens the item's
 * contextual menu; an action entry is handed to onActionClick, a download entry to onDownloadClick.
 */
@Composable
fun ContextualMenuButton(
    model: ContextualMenuModel,
    modifier: Modifier = Modifier,
    iconModifier: Modifier = Modifier,
    onDownloadClick: (DownloadIndicatorWithTextModel) -> Unit,
    onActionClick: (IconWithTextButtonModel) -> Unit
) {
    val context = LocalContext.current
    var menuShown by remember { mutableStateOf(false) }
    Box {
        IconButton({ menuShown = true }, modifier) {
            Icon(painterResource(R.drawable.ic_content_item_more), stringResource(R.string.app_more_button), iconModifier)
        }
        DropdownMenu(menuShown, { menuShown = false }) {
            model.items.forEach { entry ->
                when (entry) {
                    is IconWithTextButtonModel -> DropdownMenuItem({
                        menuShown = false
                        onActionClick(entry)
                    }) {
                        Image(painterResource(entry.iconDrawableRes), null, Modifier.size(20.dp))
                        Text(entry.text?.format(context).orEmpty(), Modifier.padding(start = 8.dp))
                    }
                    is DownloadIndicatorWithTextModel -> DropdownMenuItem({
                        menuShown = false
                        onDownloadClick(entry)
                    }, enabled = entry.action != null) {
                        Text(entry.text?.format(context).orEmpty())
                    }
                }
            }
        }
    }
}
