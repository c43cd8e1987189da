/*
 * Gives each ContentItem its id as list key, ignoring the index.
 */
package app.content.ui

import com.quadevo.voxa.data.models.ContentItem

object ContentItemIdSelector : (Int, ContentItem) -> Any {
    override fun invoke(index: Int, contentItem: ContentItem): Any = contentItem.id
}
