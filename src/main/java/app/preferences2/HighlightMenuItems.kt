/*
 * Serves two list renderers from one class, chosen by kind. Kind 0 emits one dropdown menu item
 * per entry, and any other kind renders a single highlight row at an index. What the constructor
 * fields and both invoke arguments mean changes with kind, and the unchecked casts throw if a
 * caller pairs them wrongly.
 */
package app.preferences2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.highlight.HighlightRow as HighlightItem
import com.quadevo.voxa.data.models.Highlight
import reader.ReaderViewModel

// kind 0: dropdown menu entries (select callback, label provider);
// any other kind: highlight list rows (highlight list, view model)
internal class HighlightMenuItems(
    val kind: Int,
    val onSelectOrItems: Any?,
    val labelOrViewModel: Any?,
    val highlights: List<Any?>
) : @Composable (Any, Any) -> Unit {


    @Composable
    override fun invoke(p1: Any, p2: Any) {
        when (kind) {
            0 -> {
                p1 as ColumnScope
                val dismiss = p2 as () -> Unit
                // Each entry becomes one item labelled by the supplied label provider; an empty
                // list yields no items.
                highlights.forEach { item ->
                    DropdownMenuItem(
                        onClick = previousAndSelect(12, dismiss, onSelectOrItems as (Any?) -> Unit, item),
                        content = { DropdownLabel(1, item, labelOrViewModel as (Any?) -> String)(this) }
                    )
                }
            }

            else -> {
                p1 as LazyItemScope
                val index = p2 as Int
                val highlight = highlights[index] as Highlight
                // lastIndex comes from the list in onSelectOrItems, not from highlights, so the
                // divider and corner choices follow that list.
                val lastIndex = (onSelectOrItems as List<*>).lastIndex
                // With three rows, index 0 rounds the top corners, index 1 is unclipped, and index
                // 2 rounds the bottom corners and has no divider. A single row matches index 0
                // first, so only its top corners are rounded.
                HighlightItem.render(highlight, showDivider = index < lastIndex,
                    modifier = when (index) {
                        0 -> Modifier.clip(RoundedCornerShape(topStart = 24f.dp, topEnd = 24f.dp))

                        lastIndex -> Modifier.clip(RoundedCornerShape(bottomEnd = 24f.dp, bottomStart = 24f.dp))
                        else -> Modifier
                    }, highlightSelected = (labelOrViewModel as ReaderViewModel)::onHighlightSelected
                )
            }
        }

    }
}
