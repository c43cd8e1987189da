/*
 * Handles every download indicator action by doing nothing, so passing it as a handler makes that
 * action have no effect.
 */
package app.compose.player

import com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModel.Action

internal object DownloadActionSink : (Action) -> Unit {
    override fun invoke(action: Action) {
    }
}
