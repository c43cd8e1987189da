package app.compose.player

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.ContentSection

/**
 * The list content of BoxWithConstraintsContent (written from that one caller, which remembers it
 * and hands it to its LazyColumn): the sections of [state],
 * each ContentSection through the feed's sectionBlock, its see-all to [onSectionClick], an item to
 * [onItemClick], an advertisement's item to [onItemAction] with its section, a category to
 * [onHeaderClick]. The section rows draw no grid and no item options, so [columnCount], [rowCount],
 * [showOptions] and the play, delete, download and share callbacks change nothing here.
 */
@Suppress("LongParameterList", "UNUSED_PARAMETER", "FunctionName")
internal fun LibraryListItems(
    state: LibraryState,
    onSectionClick: (Any?) -> Unit,
    columnCount: Int,
    onItemClick: (Any?) -> Unit,
    onItemAction: (Any?, Any?) -> Unit,
    onHeaderClick: (Any?) -> Unit,
    rowCount: Int,
    showOptions: Boolean,
    onPlayClick: (Any?) -> Unit,
    onDeleteClick: (Any?) -> Unit,
    onDownloadClick: (Any?) -> Unit,
    onShareClick: (Any?) -> Unit,
): LazyListScope.() -> Unit = {
    items(state.items()?.filterIsInstance<ContentSection>().orEmpty()) { section ->
        sectionBlock(
            loading = false,
            onSectionClick = onSectionClick,
            onItemClick = onItemClick,
            onActionClick = { item: ContentItem -> onItemAction(section, item) },
            onCategoryClick = onHeaderClick,
            section = section,
        )
    }
}
