package app.highlight

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.quadevo.voxa.data.models.Highlight

/**
 * One row of the reader's highlights tab (HighlightMenuItems, which calls it HighlightItem.render):
 * a strip in the highlight's colour, its highlighted text, a divider when [showDivider]; a tap
 * selects it. Written from part 11's HighlightItem.java, the same row with an explicit composer
 * over Compose internals under shortened names that exist nowhere, and from its Kotlin caller.
 */
object HighlightRow {
    @Composable
    fun render(model: Highlight, showDivider: Boolean, modifier: Modifier = Modifier, highlightSelected: (Highlight) -> Unit) {
        Row(modifier.fillMaxWidth().height(IntrinsicSize.Min).background(Color(0xFFF5F5F5)).clickable { highlightSelected(model) }) {
            Spacer(Modifier.width(24.dp).fillMaxHeight().background(Color(model.getColorOrDefault().colorInt)))
            Column {
                Text(model.locator?.text?.highlight.orEmpty(), Modifier.padding(start = 24.dp, top = 16.dp, end = 16.dp, bottom = 16.dp))
                if (showDivider) {
                    Divider(startIndent = 24.dp)
                }
            }
        }
    }
}
