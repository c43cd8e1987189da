/*
 * A composable holder that draws EmptyStateContent with its stored actions and modifier. Every
 * value of kind leads to that same call.
 */
package app.content.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.player.SearchResultsEmptyState
import app.work.EmptyStateContent

class ContextualMenuRenderer(
    private val menuActions: SearchResultsEmptyState,
    private val modifier: Modifier,
    private val kind: Int
) {

    @Composable
    fun render() {
        when (kind) {
            0 -> EmptyStateContent(menuActions, modifier)
            else -> EmptyStateContent(menuActions, modifier)
        }
    }
}
