/*
 * Runs onboarding in a Compose screen whose pages are stepped through by OnboardingViewModel. Back
 * presses call goBack, and view-model events reach eventHandler. setupViews starts the flow only
 * once per view model by seeding currentStep.
 */
package com.quadevo.voxa.core.onboarding

import androidx.activity.addCallback
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.contentsection.viewmodel.DispatchLambda
import app.permissions.DependencyResolver
import app.ui.fragment.BaseFragment
import app.ui.fragment.BaseViewModel
import app.ui.binding2.ComposeHostBinding
import com.quadevo.voxa.R
import com.zhuinden.liveevent.LiveEvent
import app.onboarding.onboardingScreenContent
import app.onboarding.OnboardingViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnboardingFragment :
    BaseFragment(R.layout.fr_onboarding) {

    private val dependencyResolver by inject<DependencyResolver>()
    val viewModel by viewModel<OnboardingViewModel>()

    /** Closes the screen when onboarding reports OnboardingClosed. */
    private val eventHandler = DispatchLambda(15, this)

    /**
     * The callback is tied to viewLifecycleOwner, so it is removed when the view is destroyed and
     * registered again for each new view.
     */
    override fun setupBackPress() {
        // Back goes one page back; on the first page the view model leaves onboarding.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { viewModel.goBack() }
    }

    override fun setupViews() {
        (binding as ComposeHostBinding?)?.composeView?.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent(onboardingScreenContent(this@OnboardingFragment))
        }

        LiveEvent(viewModel.eventChannel, viewLifecycleOwner) { eventHandler(it) }

        // A non-null step means the flow has already started, as when the view is recreated, and
        // seeding it again would reset the step. On the first run, null becomes -1 and goNext is
        // called once.
        if (viewModel.currentStep.value != null) return
        viewModel.currentStep.value = -1
        viewModel.goNext()
    }

    override fun getViewModel(): BaseViewModel = viewModel

}
