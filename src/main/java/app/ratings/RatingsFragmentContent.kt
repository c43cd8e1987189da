package app.ratings

import androidx.compose.runtime.Composer
import ui.compose.ComposeComponents
import coroutines.context.ComposableLambdas
import app.ui.theme.ThemeCards
import com.quadevo.voxa.core.ratings.RatingsFragment

/**
 * Content of RatingsFragment: variant 0 renders the ratings screen, other variants wrap
 * variant 0 in the themed card.
 */
class RatingsFragmentContent(private val fragment: RatingsFragment, private val variant: Int) :
    Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        if (variant == 0) {
            ComposeComponents.RatingsScreen(fragment.viewModel, p1, 8)
        } else {
            ThemeCards.ThemedCard(
                ComposableLambdas.composableLambda(p1, 1905425085, RatingsFragmentContent(fragment, 0)),
                p1,
                6
            )
        }
    }
}
