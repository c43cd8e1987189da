package email

import app.network.StringResource
import app.ui.fragment.ClearCache
import app.ui.fragment.ShowMessage
import com.quadevo.voxa.R
import com.quadevo.voxa.data.models.ForgotPasswordRequest
import com.quadevo.voxa.data.models.UseCaseResult
import forgotpassword.ForgotPasswordViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The forgotten-password submit (run by the view model's runWithLoading): asks the backend for a
 * password reset for the e-mail. On success the screen says the e-mail is on its way and goes back
 * (ClearCache); an address the backend doesn't know shows the field's error.
 */
class SubmitEmailAction(
    private val viewModel: ForgotPasswordViewModel,
    private val email: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (val result = viewModel.forgotPasswordUseCase.requestPasswordReset(ForgotPasswordRequest(email))) {
            is UseCaseResult.Success -> {
                viewModel.events.value = ShowMessage(StringResource(R.string.forgot_password_sent))
                viewModel.events.value = ClearCache
            }
            is UseCaseResult.Error.NoInternetConnectivityError -> viewModel.handleError(result, false)
            // The backend refuses an address it doesn't know.
            is UseCaseResult.Error -> viewModel.emailError.value = R.string.forgot_password_unknown_email
        }
    }
}
