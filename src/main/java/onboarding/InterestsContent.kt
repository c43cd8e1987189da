package onboarding

import androidx.compose.runtime.Composable
import app.ui.theme.ThemedCard
import com.quadevo.voxa.core.onboardingAvailableInterests.OnboardingAvailableInterestsFragment
import ui.compose.ScrollableList

internal class InterestsContent(
    private val fragment: OnboardingAvailableInterestsFragment
) {

    @Composable
    fun renderContent() {
        ThemedCard {
            // Reading interests.value here recomposes this when the list loads; it is null until
            // then.
            ScrollableList(
                items = fragment.viewModel.interests.value,
                onClick = fragment.viewModel::onInterestClick
            )
        }
    }
}
