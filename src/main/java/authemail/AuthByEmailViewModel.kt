package authemail

import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.network.EventLiveData
import app.usecase.LoginUseCase
import app.usecase.SignUpUseCase
import com.quadevo.voxa.R
import com.quadevo.voxa.data.models.AuthRequest
import com.quadevo.voxa.data.models.SignUpRequest
import com.quadevo.voxa.data.models.UseCaseResult
import myprofile.sections.PasswordRequirementsViewModel

/**
 * Sign-in or sign-up by e-mail (fr_auth_by_email, ProfileFormBinding and its sw732dp variant),
 * isLogin choosing which (the start screen's choice, AuthByEmailFragmentArgs). The form holds the
 * e-mail and the password (passwordInput, with its requirements shown for a sign-up), the newsletter
 * consent of a sign-up, each field's error message resource and the submit button's enabled state.
 * submit signs in through loginUseCase, or creates the account through signUpUseCase and then
 * signs it in; signedIn or signedUp then tells the screen where to go.
 */
class AuthByEmailViewModel(
    @JvmField val isLogin: Boolean,
    private val loginUseCase: LoginUseCase,
    private val signUpUseCase: SignUpUseCase,
) : PasswordRequirementsViewModel() {

    @JvmField
    val email = MutableLiveData<String>()

    /** Error message resource of the e-mail field; null for none. */
    @JvmField
    val emailError = MutableLiveData<Int?>()

    /** Error message resource of the password field; null for none. */
    @JvmField
    val passwordError = MutableLiveData<Int?>()

    /** The sign-up's newsletter consent (the switch). */
    @JvmField
    val acceptsNotifications = MutableLiveData(false)

    /** The submit button is enabled once an e-mail and a password are typed. */
    @JvmField
    val actionEnabled: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        val update = { _: String? ->
            value = !email.value.isNullOrBlank() && !passwordInput.value.isNullOrEmpty()
        }
        addSource(email, update)
        addSource(passwordInput, update)
    }

    /** Posted once signed in with an existing account. */
    val signedIn = EventLiveData()

    /** Posted once a new account is created and signed in. */
    val signedUp = EventLiveData()

    fun submit() {
        val address = email.value.orEmpty().trim()
        val password = passwordInput.value.orEmpty()
        emailError.value = null
        passwordError.value = null
        if (!Patterns.EMAIL_ADDRESS.matcher(address).matches()) {
            emailError.value = R.string.email_invalid
            return
        }
        // A new account's password must meet every requirement; the unmet ones are marked.
        if (!isLogin && passwordValidity.value != true) {
            showPasswordRequirementErrors()
            return
        }
        runWithLoading(false) {
            if (isLogin) {
                when (val result = loginUseCase.execute(AuthRequest(address, password))) {
                    is UseCaseResult.Success -> signedIn.post(Unit)
                    is UseCaseResult.Error.ApiError -> passwordError.value = R.string.auth_email_invalid_credentials
                    is UseCaseResult.Error -> handleError(result, false)
                }
            } else {
                val request = SignUpRequest(address, password, acceptsNotifications.value == true)
                when (val created = signUpUseCase.execute(request)) {
                    is UseCaseResult.Success ->
                        when (val result = loginUseCase.execute(request.toAuthRequest())) {
                            is UseCaseResult.Success -> signedUp.post(Unit)
                            is UseCaseResult.Error -> handleError(result, false)
                        }
                    is UseCaseResult.Error.ApiError -> emailError.value =
                        if (created.error.code == "email_taken") R.string.auth_email_taken else R.string.email_invalid
                    is UseCaseResult.Error -> handleError(created, false)
                }
            }
        }
    }
}
