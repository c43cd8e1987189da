/*
 * Holds the arguments for one call to contentCardLayout and replays them when rendered, passing
 * the model, modifier, horizontal alignment and link callback straight through.
 */
package app.download.indicator

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.content.contentCardLayout

class ComposeCallLambda(
    val model: LabelWithLinksModel,
    val modifier: Modifier,
    val indicator: Alignment.Horizontal,
    val onClick: (String) -> Unit,
    val changed: Int,
    val flags: Int,
    val mode: Int,
) {
    @Composable
    fun render() {
        contentCardLayout(model, modifier, indicator, onClick)
    }
}
