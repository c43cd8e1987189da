/*
 * A no-argument click callback that passes the item's action to onClick on each invocation.
 */
package app.content.ui

import app.content.items.ActionItemModel
import com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModel.Action

private class ItemClickDispatcher(
    private val variant: Int,
    private val item: ActionItemModel,
    private val onClick: (Action) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClick(item.action)
    }
}
