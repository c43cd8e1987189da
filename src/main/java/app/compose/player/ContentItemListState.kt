/*
 * Holds a Compose snapshot list of content item holders built from ContentItem lists, so
 * composables reading items recompose when it changes. fetchItems merges an incoming list into the
 * current entries and maps each item to a holder on Dispatchers.Default. With shouldUpdateCached
 * set, cached entries are refreshed in place by id; otherwise every mappable item is added.
 * saveItem refreshes one held entry, and setItems removes entries by id. After each fetch, only
 * the first entry per id remains.
 */
package app.compose.player

import androidx.compose.runtime.mutableStateListOf
import app.content.ui.AuthorNarratorMapper
import app.content.ui.ContentItemHolder
import app.content.ui.ContentItemStateLoader
import app.content.ui.DetailedPersonItemBuilder
import app.content.ui.DownloadStatePresenter
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.ContentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContentItemListState(
    private val location: ScopeBase,
    private val detailedContentItemModelMapper: DownloadStatePresenter,
    private val authorNarratorMapper: AuthorNarratorMapper?,
) : ContentSource() {
    /**
     * fetchItems and setItems never edit this list entry by entry; they build a new list, then
     * clear and refill it.
     */
    val items = mutableStateListOf<ContentItemHolder>()

    override suspend fun fetchItems(
        list: List<ContentItem>,
        background: Boolean,
        shouldUpdateCached: Boolean,
    ) {
        // The merge works on a copy, so items changes only at the end; the element type is
        // nullable because mapContentItem may return null.
        val mutableList = mutableListOf<ContentItemHolder?>().apply { addAll(items) }
        // This snapshot is taken before merging, so remote items are matched only against entries
        // that existed before this call.
        val cachedContentList = mutableList.map { it!!.contentItem }
        // Without the update flag, unmappable types are dropped and the rest are prepended in
        // background mode or appended otherwise.
        if (!shouldUpdateCached) {
            val cacheList = list.mapNotNull { mapContentItem(contentItem = it) }
            if (background) {
                mutableList.addAll(0, cacheList)
            } else {
                mutableList.addAll(cacheList)
            }
        } else {
            // New items in background mode are inserted at increasing positions, so they keep
            // their order at the front. For example, with items [A, B] and remote [C, A, D], C
            // goes to index 0, A is replaced in place, and D goes to index 1, giving [C, D, A, B].
            var insertIndex = 0
            list.forEach { remoteContentItem ->
                val cachedContent =
                    cachedContentList.find {
                        it.id == remoteContentItem.id
                    }

                // Holds the previous entry at the replaced position; null when nothing was replaced.
                val replacedItem =
                    if (cachedContent != null) {
                        val updatedContentItem = cachedContent.copyWithUpdatedDynamicFieldsFrom(remoteContentItem)
                        val index = mutableList.indexOfFirst { it!!.contentItem == cachedContent }
                        mutableList.set(index, mapContentItem(contentItem = updatedContentItem))
                    } else {
                        null
                    }
                if (replacedItem == null) {
                    val mappedItem = mapContentItem(remoteContentItem) ?: return@forEach
                    if (background) {
                        mutableList.add(insertIndex++, mappedItem)
                    } else {
                        mutableList.add(mappedItem)
                    }
                }
            }
        }
        items.clear()
        // distinctBy keeps the first entry per id. A background prepend of a duplicate therefore
        // wins over the old entry, while a foreground append loses to it.
        @Suppress("UNCHECKED_CAST")
        items.addAll(mutableList.distinctBy { it!!.contentItem.id } as List<ContentItemHolder>)
    }

    override fun getContentItem(contentItemId: String): ContentItemHolder? {
        return items.find { it.contentItem.id == contentItemId }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Adds nothing: it drops every held entry whose id appears in list, and keeps the rest in
     * order.
     */
    override fun setItems(list: List<ContentItem>) {
        val itemsCopy = ArrayList(items)
        list.forEach { contentItem ->
            itemsCopy.removeIf { it.contentItem.id == contentItem.id }
        }
        items.clear()
        items.addAll(itemsCopy)
    }

    override suspend fun saveItem(item: ContentItem) {
        val currentItemIndex = items.indexOfFirst { it.contentItem.id == item.id }
        // Only items already held are refreshed; an unknown id is ignored, and an item that maps
        // to null leaves its entry unchanged.
        if (currentItemIndex == -1) return
        val updatedContentItem = items[currentItemIndex].contentItem.copyWithUpdatedDynamicFieldsFrom(item)
        mapContentItem(contentItem = updatedContentItem)?.also { items[currentItemIndex] = it }
    }

    /**
     * Audiobooks, ebooks and serials become ContentItemStateLoader, and authors and narrators
     * become DetailedPersonItemBuilder. Any other type yields null. Construction runs on the
     * Dispatchers.Default context.
     */
    private suspend fun mapContentItem(contentItem: ContentItem): ContentItemHolder? {
        return when (contentItem.type) {
            ContentType.AUDIOBOOK,
            ContentType.EBOOK,
            ContentType.SERIAL,
            -> withContext(Dispatchers.Default) {
                ContentItemStateLoader(contentItem, detailedContentItemModelMapper, location).load()
            }

            ContentType.AUTHOR,
            ContentType.NARRATOR,
            -> {
                // Author and narrator items need an authorNarratorMapper; without one this throws
                // IllegalArgumentException.
                requireNotNull(
                    authorNarratorMapper,
                )
                // DetailedPersonItemBuilder is the compiled block: invoking it builds the model.
                withContext(Dispatchers.Default) {
                    DetailedPersonItemBuilder(contentItem, null).invoke(this, null) as ContentItemHolder
                }
            }

            else -> null
        }
    }
}
