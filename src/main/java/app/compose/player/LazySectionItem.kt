/*
 * Renders only the first of the given sections, as a single lazy row drawn by sectionBlock, with
 * every callback and the loading flag passed straight through.
 */
package app.compose.player

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.compose.player.sectionBlock
import com.quadevo.voxa.data.models.Category
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.ContentSection

@Composable
internal fun LazyItemScope.sectionItem(
    sections: List<ContentSection>,
    loading: Boolean,
    onSectionClick: (ContentSection) -> Unit,
    onItemClick: (ContentItem) -> Unit,
    onActionClick: (ContentItem) -> Unit,
    onCategoryClick: (Category) -> Unit,
) {
    // An empty list throws IndexOutOfBoundsException; homeLazyColumnContent calls this only with a
    // non-empty list.
    val section = sections[0]
    sectionBlock(
        loading = loading,
        onSectionClick = onSectionClick,
        onItemClick = onItemClick,
        onActionClick = onActionClick,
        onCategoryClick = onCategoryClick,
        section = section,
    )
}
