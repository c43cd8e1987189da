/*
 * Stores ListRow's arguments so the row can be passed around as a composable function of composer
 * and change flags; invoking it calls ListRow with them. Like DownloadIndicatorContent, it ORs 1
 * into count and runs count and rowIndex through updateChangedFlags. The index value is passed as
 * given, and the changed parameter is not read.
 */
package app.compose.player

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.content.ui.ToolbarModel
import app.work.ListRow

internal class ListRowContent(
    private val model: ToolbarModel,
    private val modifier: Modifier,
    private val isCompact: Boolean,
    private val isFocused: Boolean,
    private val onClick: () -> Unit,
    private val onItemClick: (Any) -> Unit,
    private val onSubmit: (Any) -> Unit,
    private val onChange: (Any) -> Unit,
    private val onRefresh: (Any) -> Unit,
    private val onAction: (Any) -> Unit,
    private val itemContent: Function3<Any, Composer, Int, Unit>,
    private val footerContent: Function3<Any, Composer, Int, Unit>,
    private val count: Int,
    private val rowIndex: Int,
    private val index: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * The lowest bit of count is always set, so a count of 6 is sent as 7 before
     * updateChangedFlags, while an odd count is unchanged.
     */
    override fun invoke(composer: Composer, changed: Int) {
        ListRow(
            model,
            modifier,
            isCompact,
            isFocused,
            onClick,
            onItemClick,
            onSubmit,
            onChange,
            onRefresh,
            onAction,
            itemContent,
            footerContent,
            composer,
            updateChangedFlags(count or 1),
            updateChangedFlags(rowIndex),
            index,
        )
    }
}
