/*
 * Accepts a contextual menu item and does nothing with it, so passing it as a handler makes
 * selection have no effect.
 */
package app.compose.player

import app.content.ui.ContextualMenuBasicItemModel

internal object EventSink : (ContextualMenuBasicItemModel) -> Unit {
    override fun invoke(it: ContextualMenuBasicItemModel) {
    }
}
