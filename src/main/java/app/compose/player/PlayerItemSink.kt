/*
 * Receives a toolbar button model and ignores it, so a button given this handler does nothing.
 */
package app.compose.player

import app.content.ui.ToolbarButtonModel

internal object PlayerItemSink : (ToolbarButtonModel) -> Unit {
    override fun invoke(it: ToolbarButtonModel) {
    }
}
