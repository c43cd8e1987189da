package forgotpassword

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.ui.fragment.BaseViewModel
import app.usecase.ForgotPasswordUseCase

/**
 * The forgotten-password screen (fr_forgot_password, EmailFormBindingImpl): the e-mail typed, the
 * submit button's enabled state (an address typed) and the field's error message resource. The
 * binding checks the address and submits it with SubmitEmailAction, which asks the backend for a
 * password reset through forgotPasswordUseCase.
 */
class ForgotPasswordViewModel(val forgotPasswordUseCase: ForgotPasswordUseCase) : BaseViewModel() {

    @JvmField
    val email = MutableLiveData<String>()

    @JvmField
    val submitEnabled: LiveData<Boolean> = email.map { !it.isNullOrBlank() }

    /** Error message resource of the e-mail field; null for none. */
    @JvmField
    val emailError = MutableLiveData<Int?>()
}
