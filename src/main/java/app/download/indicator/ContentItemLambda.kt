/*
 * Renders a ContentItem with the given modifier: as ContentItemImage when mode is 0, and as
 * bookmarkCard for any other mode.
 */
package app.download.indicator

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.items.ContentItemImage
import com.quadevo.voxa.data.models.ContentItem

class ContentItemLambda(
    val item: ContentItem,
    val modifier: Modifier,
    val changed: Int,
    val flags: Int,
    val mode: Int,
) {
    @Composable
    fun render() {
        when (mode) {
            0 -> ContentItemImage(item, modifier)
            else -> bookmarkCard(item, modifier)
        }
    }
}
