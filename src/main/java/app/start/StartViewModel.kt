package app.start

import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.locale2.StoreLocaleManager
import app.network.StringResource
import app.ui.fragment.BaseViewModel
import app.ui.fragment.ShowMessage
import app.usecase.SocialMediaLoginUseCase
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.quadevo.voxa.R
import com.quadevo.voxa.compose.atoms.AuthPlatform
import com.quadevo.voxa.core.start.StartAuthenticationBottomSheetMode
import com.quadevo.voxa.core.start.StartViewModel.SocialMediaPlatforms
import events.EventChannel
import kotlinx.coroutines.launch

class StartViewModel(
    val socialMediaAuthUseCase: SocialMediaLoginUseCase,
    val localizationManager: StoreLocaleManager,
) : BaseViewModel() {

    /**
     * The sign-in choices the start screen shows: the register or the login sheet
     * (RegisterSheetState.REGISTER, LoginSheetState.LOGIN), or none (null).
     */
    val errorState: MutableState<AuthSheetState?> = mutableStateOf(null)
    val loadingState: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Null until loadLocalizedTitle first sets LoadingState, then ContentState.
     */
    val uiState: MutableState<ViewState?> = mutableStateOf(null)
    val uiEvents = EventChannel<StartStep>()

    // Same channel as uiEvents, exposed for observers
    val observableUiEvents = uiEvents

    /**
     * The platform picked on the open sheet; the fragment starts that platform's sign-in.
     */
    val socialLoginEvents = EventChannel<AuthPlatform>()

    /**
     * Written only by loadLocalizedTitle; null until its fetch returns.
     */
    var localizedTitle: String? = null

    init {
        // The start screen shows the store's picture once the store is known (and its language set).
        viewModelScope.launch { loadLocalizedTitle(this@StartViewModel) }
    }

    /**
     * The Google sign-in screen's result: its ID token signs in with the open sheet's mode. A
     * cancelled sign-in shows nothing; any other failure shows the common error message.
     */
    fun onSocialLoginResult(result: ActivityResult) {
        val mode = errorState.value?.mode ?: return
        val account = try {
            GoogleSignIn.getSignedInAccountFromIntent(result.data).getResult(ApiException::class.java)
        } catch (e: ApiException) {
            if (e.statusCode != GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                events.post(ShowMessage(StringResource(R.string.common_8_error, null)))
            }
            return
        }
        val token = account.idToken ?: return
        runWithLoading(false) { socialMediaAuth(this@StartViewModel, SocialMediaPlatforms.GOOGLE, mode, token, null) }
    }
}
