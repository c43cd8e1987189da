/*
 * Builds the onboarding fragment's composable: it passes the view model's progress, current page
 * and UI state to OnboardingScreen inside ThemedCard and wires the four buttons to bound action
 * references.
 */
package app.onboarding

import androidx.compose.runtime.Composable
import app.ui.theme.ThemedCard
import com.quadevo.voxa.core.onboarding.OnboardingFragment
import ui.compose.OnboardingScreen

/** Content of the onboarding fragment: the onboarding screen inside the app's themed card. */
fun onboardingScreenContent(fragment: OnboardingFragment): @Composable () -> Unit = {
    ThemedCard {
        // Kinds 0 to 3 match the back, continue, allow and do-not-allow branches of
        // OnboardingActionReference.invoke.
        OnboardingScreen(
            fragment.viewModel.progress.value,
            fragment.viewModel.currentPage.value,
            fragment.viewModel.uiState(),
            onBackIconClick = OnboardingActionReference(0, fragment.viewModel),
            onContinueButtonClick = OnboardingActionReference(1, fragment.viewModel),
            onAllowNotificationsClick = OnboardingActionReference(2, fragment.viewModel),
            onDoNotAllowNotificationsClick = OnboardingActionReference(3, fragment.viewModel)
        )
    }
}
