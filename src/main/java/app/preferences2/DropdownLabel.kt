package app.preferences2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

// kind 0 labels a dropdown button, any other kind a dropdown menu item
internal class DropdownLabel(val kind: Int, val item: Any?, val textProvider: (Any?) -> String) :
    @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(p1: RowScope) {
        // Kind 0 uses the caption typography and other kinds use the default Text style. item goes
        // to textProvider unchanged, null included.
        when (kind) {
            0 -> Text(text = textProvider(item), style = MaterialTheme.typography.caption)
            else -> Text(text = textProvider(item))
        }
    }
}
