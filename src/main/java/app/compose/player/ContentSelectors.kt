/*
 * Bundles several one-argument selectors into one class keyed by mode; the companion instances are
 * created once and shared by every caller. Each mode casts its argument to the type it expects and
 * throws ClassCastException on anything else.
 */
package app.compose.player

import app.content.ui.ContentItemHolder
import app.content.ui.RatingModel
import com.quadevo.voxa.data.models.ContentSection

class ContentSelectors(private val mode: Int) : (Any?) -> Any? {

    companion object {
        @JvmField
        val rowIdSelector = ContentSelectors(0)
        @JvmField
        val itemIdSelector = ContentSelectors(1)
        @JvmField
        val itemTypeSelector = ContentSelectors(2)
        @JvmField
        val nullSelector = ContentSelectors(3)
        @JvmField
        val sectionIdSelector = ContentSelectors(4)
        @JvmField
        val nullSelector2 = ContentSelectors(5)
        @JvmField
        val contentDrawer = ContentSelectors(6)
        @JvmField
        val cacheDrawer = ContentSelectors(7)
        @JvmField
        val contentValueSelector = ContentSelectors(8)
    }

    override fun invoke(value: Any?): Any? {
        return when (mode) {
            // Maps a row to the ids of its items and keeps a null for each empty slot, so the
            // result is as long as the row.
            0 -> {
                @Suppress("UNCHECKED_CAST")
                (value as List<ContentItemHolder?>).map { item ->
                    item?.contentItem?.id
                }
            }
            1 -> {
                (value as ContentItemHolder).contentItem.id
            }
            2 -> {
                (value as ContentItemHolder).contentItem.type
            }
            // Modes 3 and 5 ignore their argument and return null; the remaining modes cast to
            // RatingModel and return its key.
            3 -> null
            4 -> {
                (value as ContentSection).id
            }
            5 -> null
            // Modes 6 and 7 (contentDrawer, cacheDrawer) were moved to ContentSelectorsUnbuiltParts.kt.
            else -> (value as RatingModel).key
        }
    }
}
