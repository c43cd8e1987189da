package com.quadevo.voxa.core.onboardingAvailableInterests

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.ui.fragment.BaseFragment
import app.ui.fragment.BaseViewModel
import app.ui.binding2.PlayerControlsBinding
import com.quadevo.voxa.R
import onboarding.InsetsConfigurator
import onboarding.InterestsContent
import onboarding.OnboardingInterestsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.applyInsetsParent

class OnboardingAvailableInterestsFragment :
    BaseFragment<PlayerControlsBinding>(R.layout.fragment_onboarding_interests) {

    private val viewModel by viewModel<OnboardingInterestsViewModel>()

    override fun composeContainer(): ComposeView? = binding?.composeContainer

    override fun setupObservers() {
        // Caption bar insets are applied to the root.
        binding?.root?.applyInsetsParent(InsetsConfigurator.CAPTION_BARS)
    }

    override fun getBaseViewModel(): BaseViewModel = viewModel

    override fun setupViews() {
        binding?.composeView?.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(this@OnboardingAvailableInterestsFragment))
            setContent {
                InterestsContent()
            }
        }

        // The observer does nothing, but it keeps the flow observed for as long as the view
        // lifecycle lasts.
        viewModel.interestEventsFlow.observe(viewLifecycleOwner) {}
        setupCompose()

        // Interests load only once. A recreated view reuses the value already loaded.
        if (viewModel.interests.value == null) {
            viewModel.runWithLoading(showLoading = false) {
                loadInterests()
            }
        }
    }

}
