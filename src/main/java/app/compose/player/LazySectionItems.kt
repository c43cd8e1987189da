package app.compose.player

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import app.compose.player.sectionBlock
import com.quadevo.voxa.data.models.Category
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.ContentSection

/**
 * Adds one lazy item per section, keyed by its hashCode and a count of the equal sections before it,
 * so scroll position follows a section when the list changes. A section whose content changes gets
 * a new key.
 */
internal fun LazyListScope.sectionItems(
    sections: List<ContentSection>,
    loading: Boolean,
    onSectionClick: (ContentSection) -> Unit,
    onItemClick: (ContentItem) -> Unit,
    onActionClick: (ContentItem) -> Unit,
    onCategoryClick: (Category) -> Unit,
) {
    val seen = HashMap<Int, Int>()
    val keys = sections.map {
        val hash = it.hashCode()
        val repeats = seen.getOrDefault(hash, 0)
        seen[hash] = repeats + 1
        "$hash-$repeats"
    }
    itemsIndexed(
        items = sections,
        key = { index, _ -> keys[index] },
    ) { _, section ->
        sectionBlock(
            loading = loading,
            onSectionClick = onSectionClick,
            onItemClick = onItemClick,
            onActionClick = onActionClick,
            onCategoryClick = onCategoryClick,
            section = section,
        )
    }
}
