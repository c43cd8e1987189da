package app.start

import androidx.navigation.fragment.findNavController
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.quadevo.voxa.compose.atoms.AuthPlatform
import com.quadevo.voxa.core.start.StartAuthenticationBottomSheetMode
import com.quadevo.voxa.core.start.StartFragment
import extensions.navigateSafely

/**
 * Carries out what the start screen asks of its fragment: the sign-in of the platform picked on
 * the open sheet, and the way home once the view model reports the sign-in done.
 */
class StartCommandHandler(private val fragment: StartFragment) {

    /** A platform picked on the sheet signs in with the sheet's mode; without an open sheet, nothing. */
    fun socialLogin(platform: AuthPlatform) {
        val mode = fragment.getViewModel().errorState.value?.mode ?: return
        when (platform) {
            // The account picker's result comes back to StartViewModel.onSocialLoginResult.
            AuthPlatform.GOOGLE -> fragment.activityResultLauncher.launch(fragment.googleSignIn.client.signInIntent)
            // FacebookLoginCallback passes the token (or an error) to the fragment's callbacks.
            AuthPlatform.FACEBOOK -> with(fragment.facebookLogin) {
                this.mode = mode
                callback = fragment.callbackListener
                (loginManager.value as LoginManager).logInWithReadPermissions(
                    fragment, callbackManager.value as CallbackManager, listOf("public_profile", "email")
                )
            }
            AuthPlatform.EMAIL -> fragment.findNavController()
                .navigateSafely(AuthByEmailAction(mode == StartAuthenticationBottomSheetMode.LOGIN))
            // The start screen offers no Apple sign-in.
            AuthPlatform.APPLE -> Unit
        }
    }

    /** A step the view model reports; DONE (signed in) goes home. */
    operator fun invoke(step: StartStep) {
        if (step === StartStep.DONE) fragment.navigateToHome()
    }
}
