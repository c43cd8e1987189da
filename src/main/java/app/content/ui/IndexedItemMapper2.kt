/*
 * Maps a lazy-list index to transform(index, items[index]); an index outside items throws
 * IndexOutOfBoundsException.
 */
package app.content.ui

import com.quadevo.voxa.data.models.ContentItem

class IndexedItemMapper2(
    private val transform: (Int, ContentItem) -> Any,
    private val items: List<ContentItem>,
    private val variant: Int
) : (Int) -> Any {
    override fun invoke(index: Int): Any = when (variant) {
        0 -> transform(index, items[index])
        1 -> transform(index, items[index])
        else -> transform(index, items[index])
    }
}
