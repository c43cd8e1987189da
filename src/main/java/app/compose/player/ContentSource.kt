package app.compose.player

import app.content.ui.ContentItemHolder
import com.quadevo.voxa.data.models.ContentItem

/**
 * Base source whose defaults describe an empty source. Subclasses override what they support.
 * (Kotlin, so that Kotlin subclasses can override its suspending members.)
 */
abstract class ContentSource {
    open fun getItemCount(): Int = 0

    open fun getContentItem(contentItemId: String): ContentItemHolder? = null

    // Returns at once without suspending.
    open suspend fun saveItem(item: ContentItem) {}

    open fun setItems(list: List<ContentItem>) {}

    open suspend fun fetchItems(list: List<ContentItem>, background: Boolean, shouldUpdateCached: Boolean) {}
}
