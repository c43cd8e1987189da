/*
 * Supplies composable bodies for the activate subscription fragment. Index 0 draws PaywallScreen
 * from the view model's current state. Any other index draws ThemeCards.ThemedSurface around an
 * index 0 instance, so the paywall appears inside the themed surface.
 */
package app.subscription.activate

import androidx.compose.runtime.Composer
import com.quadevo.voxa.core.myprofile.activateSubscription.ActivateSubscriptionFragment
import app.ui.theme.ThemeCards
import coroutines.context.ComposableLambdas

internal class ActivateSubscriptionContent(
    private val caseIndex: Int,
    private val fragment: ActivateSubscriptionFragment
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        when (caseIndex) {
            0 -> {
                // When the changed mask test passes and the composer is skipping, the group is
                // skipped and nothing is redrawn.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // The callbacks are positional: back, plan click, licence alert, restore, terms,
                // privacy, purchase, clear loading and dismiss. Apart from the plan click, they
                // match ActivateClickAction's indexes 0 to 7 in order.
                PaywallScreen(
                    fragment.viewModel.getState(),
                    ActivateClickAction(0, fragment.viewModel),
                    PlanClickAction(1, fragment.viewModel),
                    ActivateClickAction(1, fragment.viewModel),
                    ActivateClickAction(2, fragment.viewModel),
                    ActivateClickAction(3, fragment.viewModel),
                    ActivateClickAction(4, fragment.viewModel),
                    ActivateClickAction(5, fragment.viewModel),
                    ActivateClickAction(6, fragment.viewModel),
                    ActivateClickAction(7, fragment.viewModel),
                    composer,
                    8
                )
            }
            else -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                ThemeCards.ThemedSurface(ComposableLambdas.composableLambda(
                    composer,
                    -142385042,
                    ActivateSubscriptionContent(0, fragment)
                ), composer, 6)
            }
        }
    }
}
