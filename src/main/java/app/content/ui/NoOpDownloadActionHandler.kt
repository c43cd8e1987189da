/*
 * A shared download-action callback that ignores every action it receives.
 */
package app.content.ui

import com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModel.Action

private object NoOpDownloadActionHandler : (Action) -> Unit {
    override fun invoke(p1: Action) {}
}
