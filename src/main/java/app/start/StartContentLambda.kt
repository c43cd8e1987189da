/*
 * Renders the start screen for a fragment. Variant 0 draws StartScreen with the fragment's view
 * model; any other variant draws the same screen inside a ThemedCard.
 */
package app.start

import androidx.compose.runtime.Composable
import app.ui.start.StartScreen
import app.ui.theme.ThemedCard
import com.quadevo.voxa.core.start.StartFragment

class StartContentLambda(
    private val fragment: StartFragment,
    private val variant: Int
) {
    @Composable
    fun renderContent() {
        when (variant) {
            0 -> {
                StartScreen(fragment.getViewModel())
            }

            else -> {
                // Wraps the start screen content in the themed container
                ThemedCard {
                    // Passing variant 0 here keeps the wrapped screen from adding another card.
                    StartContentLambda(fragment, 0).renderContent()
                }
            }
        }
    }
}
