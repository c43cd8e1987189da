package com.quadevo.voxa.core.onboarding

import androidx.compose.ui.platform.ViewCompositionStrategy
import app.permissions.DependencyResolver
import app.ui.fragment.BaseFragment
import app.ui.binding2.ComposeHostBinding
import com.quadevo.voxa.R
import com.zhuinden.liveevent.LiveEvent
import app.onboarding.OnboardingScreenContent
import app.onboarding.OnboardingViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnboardingFragment :
    BaseFragment<ComposeHostBinding>(R.layout.fragment_onboarding) {

    private val dependencyResolver by inject<DependencyResolver>()
    private val viewModel by viewModel<OnboardingViewModel>()

    private val eventHandler: (Event) -> Unit = {
        when {
            it is CanFinishOnboardingEvent -> {
                // If completeOnboarding returns null, nothing is saved. The save is also skipped
                // when signUpFragmentViewModel is null.
                getBaseViewModel().completeOnboarding()?.let { saveOnboardingCompleted ->
                    viewModel.signUpFragmentViewModel?.runWithLoading(showLoading = false) {
                        saveOnboardingCompleted()
                    }
                }
            }
        }
    }

    override fun onShown() {
        // goBack is deferred until the fragment is ready.
        runWhenReady { getBaseViewModel().goBack() }
    }

    override fun setupViews() {
        binding?.composeView?.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(this@OnboardingFragment))
            setContent {
                OnboardingScreenContent()
            }
        }

        // Events are handled only while the view lifecycle is active.
        LiveEvent(getBaseViewModel().events, viewLifecycleOwner, eventHandler)

        // A non-null step means onboarding already started, so a recreated view does not restart
        // it.
        if (getBaseViewModel().currentStep.value != null) return
        // Seeds the step at -1, then advances once.
        getBaseViewModel().currentStep.value = -1
        getBaseViewModel().goNext()
    }

    override fun getBaseViewModel(): OnboardingViewModel = viewModel

}
