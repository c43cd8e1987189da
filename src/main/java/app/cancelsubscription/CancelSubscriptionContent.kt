package app.cancelsubscription

import androidx.compose.runtime.Composable
import app.ui.theme.ThemedCard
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
        // Both branches render the same screen with the fragment's view model; only arity 1
        // wraps it in the themed card.
        when (arity) {
            1 -> ThemedCard {
                CancelSubscriptionScreen(
                    fragment.viewModel
                )
            }
            else -> CancelSubscriptionScreen(
                fragment.viewModel
            )
        }
    }
}
