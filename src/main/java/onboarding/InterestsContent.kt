/*
 * Draws the fragment's interests as a scrollable list inside a Material theme built from the app's
 * card colors, typography and content padding. Each click goes to the view model's
 * onInterestClick.
 */
package onboarding

import androidx.compose.runtime.Composable
import androidx.compose.material.MaterialTheme
import app.ui.theme.LayoutSpacing
import app.ui.theme.ThemeTypography
import com.quadevo.voxa.core.onboardingAvailableInterests.OnboardingAvailableInterestsFragment
import theme.AppColors
import ui.compose.ScrollableList

internal class InterestsContent(
    private val fragment: OnboardingAvailableInterestsFragment
) {

    @Composable
    fun renderContent() {
        // ThemeCards.ThemedCard's theme (a Java composable that Kotlin cannot call as one).
        MaterialTheme(AppColors.cardColors, ThemeTypography.typography, LayoutSpacing.contentPadding) {
            // Reading the state's value here lets a newly set list recompose this list; it is null
            // until the first load succeeds.
            ScrollableList(
                items = fragment.viewModel.interests.value,
                onClick = fragment.viewModel::onInterestClick
            )
        }
    }
}
