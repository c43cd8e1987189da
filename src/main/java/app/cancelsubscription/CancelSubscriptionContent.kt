package app.cancelsubscription

import androidx.compose.runtime.Composable
import app.ui.theme.ThemeCards
import com.quadevo.voxa.core.cancelsubscription.CancelSubscriptionFragment

/**
 * Composable content of the cancel subscription screen; arity 1 wraps it in the themed card.
 */
class CancelSubscriptionContent(
    private val fragment: CancelSubscriptionFragment,
    private val arity: Int
) {

    @Composable
    operator fun invoke() {
        // Both branches render the same FilterSheet with the fragment's view model; only arity 1
        // wraps it in the themed card.
        when (arity) {
            1 -> ThemeCards.ThemedCard {
                ui.compose.ComposeComponents.FilterSheet(
                    fragment.viewModel.value
                )
            }
            else -> ui.compose.ComposeComponents.FilterSheet(
                fragment.viewModel.value
            )
        }
    }
}
