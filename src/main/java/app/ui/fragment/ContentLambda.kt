/*
 * Composable dispatcher for a BaseFragment: kind 0 draws owner.ComposeContent directly, and any
 * other kind draws it inside a ThemedCard.
 */
package app.ui.fragment

import androidx.compose.runtime.Composable
import app.ui.theme.ThemedCard

internal class ContentLambda(
    private val owner: BaseFragment,
    private val kind: Int,
) {
    @Composable
    fun renderContent() {
        when (kind) {
            0 -> owner.ComposeContent()
            else -> ThemedCard {
                owner.ComposeContent()
            }
        }
    }
}
