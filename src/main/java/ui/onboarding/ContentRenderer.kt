/*
 * Renders ReviewsSection, passing the view model, the enabled flag and the modifier through
 * unchanged.
 */
package ui.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.screens.ReviewsSection

class ContentRenderer(
    private val viewModel: OnboardingTitlesViewModel,
    private val enabled: Boolean,
    private val arguments: Modifier
) {

    @Composable
    fun renderContent() {
        ReviewsSection(viewModel, enabled, arguments)
    }
}
