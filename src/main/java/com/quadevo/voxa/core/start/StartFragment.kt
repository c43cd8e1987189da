package com.quadevo.voxa.core.start

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.ActionOnlyNavDirections
import app.ui.fragment.AlertDialogConfig
import com.quadevo.voxa.R
import com.zhuinden.liveevent.LiveEvent
import databinding.ComposeViewBindingBase
import extensions.findNavController
import extensions.navigateSafely
import app.main.events.ClearBannersEvent
import onboarding.OnboardingFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.start.StartCommandHandler
import app.start.StartContentLambda
import app.start.StartFragmentCallbacks
import start.StartScreenViewModel
import app.network.StringResource

class StartFragment : OnboardingFragment<StartScreenViewModel, ComposeViewBindingBase>(layoutId = R.layout.fragment_start) {

    // ViewModel of the associated fragment
    private val viewModel: StartScreenViewModel by viewModel()

    // Injected by Koin
    private val mainViewModel: MainViewModel by inject()
    private val userViewModel: UserViewModel by inject()
    private val sessionViewModel: SessionViewModel by inject()

    private val clickEvents = StartCommandHandler(this)

    /**
     * Activity result launchers must be registered before the fragment is created, hence a
     * property initializer.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        viewModel.onSocialLoginResult(result)
    }

    /**
     * Callbacks passed to the start screen content.
     */
    private val callbackListener = StartFragmentCallbacks(this)
    override fun setupViews() {
        // Logged-in users go to the splash graph, and the return skips composing the screen and
        // observing events.
        if (sharedPrefs.isLoggedIn()) {
            requireNotNull(findNavController()).navigate(R.id.nav_splash, Bundle())
            return
        }

        requireBinding().composeView.apply {
            this.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(this@StartFragment)
            )
            setContent {
                StartContentLambda(
                    this,
                    callbackListener
                )
            }
        }

        // Social login events reach the handler only while the view lifecycle is active.
        LiveEvent(viewModel.socialLoginEvents, viewLifecycleOwner, clickEvents::socialLogin)
        sharedViewModel.eventLiveData.observe(viewLifecycleOwner) {
            clickEvents.invoke(it)
        }
        viewModel.localizedTitleCoroutine()
    }

    fun NavigateToLogin() {
        findNavController()?.navigateSafely(ActionOnlyNavDirections(R.id.loginFragment))
    }

    fun NavigateToRegister() {
        findNavController()?.navigateSafely(ActionOnlyNavDirections(R.id.registerFragment2))
    }

    fun navigateToHome() {
        requireNotNull(findNavController()).navigate(R.id.nav_splash, Bundle())
        // Banners are cleared only when a home message is set.
        if (memoryCache.HomeMessage != null || memoryCache.HomeMessage2 != null) {
            sharedViewModel.bannerEvents.value = ClearBannersEvent
        }
    }

    override fun getBaseViewModel(): StartScreenViewModel = viewModel

    override fun onResume() {
        super.onResume()

        // Navigate to home page if user is logged in
        if (sharedPrefs.isLoggedIn()) {
            requireNotNull(findNavController()).navigate(R.id.nav_splash, Bundle())
        } else {
            viewModel.apply {
                // The flag is nullable; only true shows the dialog. It is reset first, so the
                // message appears once.
                if (persistence.checkForLogoutMessage == true) {
                    persistence.checkForLogoutMessage = false

                    alertDialogEvent.value = AlertDialogConfig(
                        StringResource(R.string.unable_to_stay_logged_in_title, null),
                        StringResource(R.string.unable_to_stay_logged_in_text, null)
                    )
                }
            }
        }
    }
}
