/*
 * Renders one card of a lazy row. It builds a dirty mask from scope and index changes, then either
 * skips the group or draws contentItemCard for items[index] with enabled and onItemClick.
 */
package app.content.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.quadevo.voxa.data.models.ContentItem
import app.download.indicator.contentItemCard

class LazyItemContent2(
    private val items: List<ContentItem>,
    private val enabled: Boolean,
    private val onItemClick: (ContentItem) -> Unit,
    private val changed: Int
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, i2: Int) {
        // Track changes of scope and index to allow skipping recomposition
        var dirty = i2
        if ((i2 and 14) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or i2
        }
        if ((i2 and 112) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Example: i2 = 128 with scope and index unchanged gives 128 or 2 or 16 = 146, so a
        // skipping composer jumps to the group end.
        if ((dirty and 731) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            contentItemCard(items[index], enabled, null, null, null, onItemClick, composer, (changed and 112) or 8 or ((changed shl 6) and 458752), 28)
        }
    }
}
