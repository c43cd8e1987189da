/*
 * Fills a LazyListScope with one entry per ContentItem. Each entry is keyed by the item's id,
 * typed by ContentTypeSelector and drawn by LazyItemContent2.
 */
package app.content.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import app.common.ContentTypeSelector
import com.quadevo.voxa.data.models.ContentItem

class LazyRowContent(
    private val items: List<ContentItem>,
    private val enabled: Boolean,
    private val onItemClick: (ContentItem) -> Unit,
    private val changed: Int
) : (LazyListScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyListScope) {
        val itemCount = items.size
        // Keys are item ids, so ids must be unique within items; lazy lists reject repeated keys.
        val indexedItemMapper = IndexedItemMapper2(ContentItemIdSelector, items, 0)
        val contentTypeSelector = ContentTypeSelector(items, 10)
        val lazyItemContent = composableLambdaInstance(-1091073711, true, LazyItemContent2(items, enabled, onItemClick, changed))
        // The cast lets the wrapped four-argument lambda pass as the composable item content that
        // items expects.
        scope.items(itemCount, indexedItemMapper, contentTypeSelector, lazyItemContent as @Composable LazyItemScope.(Int) -> Unit)
    }
}
