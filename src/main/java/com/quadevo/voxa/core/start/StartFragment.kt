package com.quadevo.voxa.core.start

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.auth3.FacebookLoginController
import app.auth3.GoogleSignInHelper
import app.cache.VolatileMemoryCache
import app.persistence.SharedPrefsPersistence
import app.ui.binding.ComposeViewBindingBase4
import app.ui.fragment.AlertDialogConfig
import app.ui.fragment.BaseFragment
import com.quadevo.voxa.R
import com.zhuinden.liveevent.LiveEvent
import extensions.navigateSafely
import app.main.events.ClearBannersEvent
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.start.StartCommandHandler
import app.start.StartContentLambda
import app.start.StartFragmentCallbacks
import app.start.StartViewModel
import app.start.loadLocalizedTitle
import app.network.StringResource

class StartFragment : BaseFragment(R.layout.fr_start) {

    // ViewModel of the associated fragment (not named viewModel: its getter would clash with
    // getViewModel on the JVM)
    private val startViewModel: StartViewModel by viewModel()

    // Injected by Koin (the activity's view model is BaseFragment's mainViewModel, and the saved
    // session is SharedPrefsPersistence): the session's memory, Google's sign-in client, and
    // Facebook's login with the mode and callbacks of the login in progress.
    private val memoryCache: VolatileMemoryCache by inject()
    internal val googleSignIn: GoogleSignInHelper by inject()
    internal val facebookLogin: FacebookLoginController by inject()

    private val clickEvents = StartCommandHandler(this)

    /**
     * Activity result launchers must be registered before the fragment is created, hence a
     * property initializer.
     */
    internal val activityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        startViewModel.onSocialLoginResult(result)
    }

    /**
     * Callbacks the social sign-in flows report to (Facebook's through FacebookLoginController).
     */
    internal val callbackListener = StartFragmentCallbacks(this)

    override fun setupViews() {
        // Logged-in users go to the splash graph, and the return skips composing the screen and
        // observing events.
        if (SharedPrefsPersistence.isLoggedIn()) {
            requireNotNull(findNavController()).navigate(R.id.nav_splash, Bundle())
            return
        }

        (binding as ComposeViewBindingBase4).composeView.apply {
            this.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            setContent {
                StartContentLambda(
                    this@StartFragment,
                    1
                ).renderContent()
            }
        }

        // Social login events reach the handler only while the view lifecycle is active.
        LiveEvent(startViewModel.socialLoginEvents, viewLifecycleOwner, clickEvents::socialLogin)
        LiveEvent(startViewModel.observableUiEvents, viewLifecycleOwner) {
            clickEvents.invoke(it)
        }
        // The loading counter is left alone: the screen shows its own loading state.
        startViewModel.runWithLoading(true) { loadLocalizedTitle(startViewModel) }
    }

    fun NavigateToLogin() {
        findNavController()?.navigateSafely(ActionOnlyNavDirections(R.id.loginFragment))
    }

    fun NavigateToRegister() {
        findNavController()?.navigateSafely(ActionOnlyNavDirections(R.id.registerFragment2))
    }

    fun navigateToHome() {
        requireNotNull(findNavController()).navigate(R.id.nav_splash, Bundle())
        // Banners are cleared only when a notification or a deep link waits for the signed-in
        // app.
        if (memoryCache.notificationIntent != null || memoryCache.deepLinkIntent != null) {
            mainViewModel.events.post(ClearBannersEvent.instance)
        }
    }

    override fun getViewModel(): StartViewModel = startViewModel

    override fun onResume() {
        super.onResume()

        // Navigate to home page if user is logged in
        if (SharedPrefsPersistence.isLoggedIn()) {
            requireNotNull(findNavController()).navigate(R.id.nav_splash, Bundle())
        } else {
            startViewModel.apply {
                // The flag is nullable; only true shows the dialog. It is reset first, so the
                // message appears once.
                if (SharedPrefsPersistence.checkForLogoutMessage == true) {
                    SharedPrefsPersistence.checkForLogoutMessage = false

                    events.post(AlertDialogConfig(
                        StringResource(R.string.unable_to_stay_logged_in_title, null),
                        StringResource(R.string.unable_to_stay_logged_in_text, null)
                    ))
                }
            }
        }
    }
}
