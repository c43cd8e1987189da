/*
 * Renders the player screen content from the fragment's base view model, wrapped in a themed card
 * unless caseIndex is 0.
 */
package app.player3

import androidx.compose.runtime.Composable
import app.ui.theme.ThemedCard
import com.quadevo.voxa.core.player.player.PlayerFragment

class PlayerComposable(
    val fragment: PlayerFragment,
    val caseIndex: Int
) {
    @Composable
    fun renderContent() {
        when (caseIndex) {
            0 -> PlayerContent(fragment.baseViewModel)
            else -> ThemedCard {
                PlayerContent(fragment.baseViewModel)
            }
        }
    }
}
