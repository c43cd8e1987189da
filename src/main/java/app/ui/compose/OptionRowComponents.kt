package app.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import app.content.detail.SortMenuState
import app.content.ui.ContextualMenuBasicItemModel

/** Option rows (app.content.detail.SeriesBoxContent's episode sort), written from that call. */
object OptionRowComponents {

    /**
     * The chosen option's title; a tap opens ([onActivate]) the options, one of which is handed to
     * [onItemClick], and the menu closes ([onDeactivate]) after a choice or a dismiss.
     */
    @Composable
    fun SelectableOptionRow(
        holder: SortMenuState,
        modifier: Modifier,
        onActivate: () -> Unit,
        onDeactivate: () -> Unit,
        onItemClick: (Any?) -> Unit,
    ) {
        val context = LocalContext.current
        val menu = holder.menu
        val chosen = menu.getHeaderState() as ContextualMenuBasicItemModel?
        Box(modifier) {
            Text(
                (holder.pendingOption.value ?: chosen?.text)?.format(context).orEmpty(),
                style = MaterialTheme.typography.body2,
                color = MaterialTheme.colors.primary,
                modifier = Modifier.clickable { onActivate() },
            )
            DropdownMenu(holder.isExpanded.value, { onDeactivate() }) {
                menu.items.filterIsInstance<ContextualMenuBasicItemModel>().forEach { entry ->
                    DropdownMenuItem(
                        {
                            onItemClick(entry)
                            onDeactivate()
                        },
                        Modifier.semantics { selected = entry == chosen },
                    ) { Text(entry.text.format(context)) }
                }
            }
        }
    }
}
