/*
 * Draws one person entry when invoked. It passes the same holder, modifier, event callback and
 * flags to DetailedPersonItem for variant 0 and to PersonGridItem for any other variant.
 */
package app.content.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.content.ui.DetailedPersonItem
import app.content.ui.PersonGridItem
import androidx.compose.ui.Modifier

class RenderContentLambda(
    private val holder: CursorHandler,
    private val modifier: Modifier,
    private val onEvent: (Any) -> Unit,
    private val flags: Int,
    private val changedFlags: Int,
    private val variant: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        // The variant selects which item layout is rendered
        when (variant) {
            // Both branches force the lowest bit of flags on before updateChangedFlags, and
            // changedFlags passes through unchanged.
            0 -> DetailedPersonItem(holder, modifier, onEvent, composer, updateChangedFlags(flags or 1), changedFlags)
            else -> PersonGridItem(holder, modifier, onEvent, composer, updateChangedFlags(flags or 1), changedFlags)
        }
    }
}
