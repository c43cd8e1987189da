/*
 * Shows the interest picker during onboarding. setupViews renders InterestsContent and sends each
 * item of interestEventsFlow to eventHandler. It calls onRefresh only when no interests are loaded
 * yet, so a recreated view keeps what the view model already holds. setupObservers applies the
 * caption-bar inset configuration to the root view.
 */
package com.quadevo.voxa.core.onboardingAvailableInterests

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.contentsection.viewmodel.DispatchLambda
import app.ui.fragment.BaseFragment
import app.ui.fragment.BaseViewModel
import app.ui.binding2.PlayerControlsBinding
import com.quadevo.voxa.R
import dev.chrisbanes.insetter.applyInsetter
import onboarding.InsetsConfigurator
import onboarding.InterestsContent
import onboarding.OnboardingInterestsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnboardingAvailableInterestsFragment :
    BaseFragment(R.layout.fr_onboarding_available_interests) {

    val viewModel by viewModel<OnboardingInterestsViewModel>()

    /** Enables the continue button as interests are picked, closes the screen once saved. */
    private val eventHandler = DispatchLambda(16, this)

    /**
     * Returns composeContainer, which is a different view from the composeView that setupViews
     * fills with InterestsContent.
     */
    override fun composeContainer(): ComposeView? = (binding as PlayerControlsBinding?)?.composeContainer

    override fun setupObservers() {
        binding?.root?.applyInsetter(InsetsConfigurator.CAPTION_BARS)
    }

    override fun getViewModel(): BaseViewModel = viewModel

    override fun setupViews() {
        (binding as PlayerControlsBinding?)?.composeView?.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                InterestsContent(this@OnboardingAvailableInterestsFragment).renderContent()
            }
        }

        viewModel.interestEventsFlow.observe(viewLifecycleOwner) { eventHandler(it) }
        setupCompose()

        // Interests that are already present, for instance after the view is recreated, are not
        // fetched again.
        if (viewModel.interests.value == null) {
            viewModel.onRefresh()
        }
    }

}
