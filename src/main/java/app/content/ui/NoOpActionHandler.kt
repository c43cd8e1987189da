/*
 * Accepts any nullable Action, null included, and does nothing.
 */
package app.content.ui

import com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModel.Action

object NoOpActionHandler : (Action?) -> Unit {
    override fun invoke(action: Action?) {
        // no-op
    }
}
