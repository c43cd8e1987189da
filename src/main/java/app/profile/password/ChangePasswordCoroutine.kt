/*
 * Runs the change-password use case and turns its result into view-model state. On success it sets
 * a ShowMessage and then ClearCache on events. On an API error it looks up the matching
 * PasswordErrorCode and sets one of two LiveData fields. Any other result posts nothing.
 */
package app.profile.password

import app.ui.fragment.ClearCache
import app.ui.fragment.ShowMessage
import app.network.StringResource
import com.quadevo.voxa.core.myprofile.changePassword.PasswordErrorCode
import com.quadevo.voxa.data.models.ApiErrorWrapper
import com.quadevo.voxa.data.models.ChangePasswordRequest
import com.quadevo.voxa.data.models.UseCaseResult

public suspend fun changePassword(viewModel: ChangePasswordViewModel, request: ChangePasswordRequest) {
    val result = viewModel.changePasswordUseCase.run(request)
    if (result is UseCaseResult.Success) {
        viewModel.events.value = ShowMessage(StringResource(2132017837, null))
        val clearCache = ClearCache
        viewModel.events.value = clearCache
    } else if (result is UseCaseResult.Error.ApiError) {
        val error: ApiErrorWrapper = result.error
        var code: PasswordErrorCode? = null
        val errorCode = error.code
        // Linear search over the enum; the first entry whose code equals the API error code wins,
        // and an unknown code leaves code null.
        for (candidate in PasswordErrorCode.values()) {
            if (candidate.code == errorCode) {
                code = candidate
                break
            }
        }
        // A null code posts nothing.
        when (code) {
            PasswordErrorCode.OLD_PASSWORD_ERROR -> viewModel.errors.value = 2132017563
            PasswordErrorCode.NEW_PASSWORD_MATCH -> viewModel.secondErrorCount.value = 2132017748
            null -> Unit
        }
    } else {
        // Non-API errors and any other result end here without touching events or either error
        // field.
        val isError = result is UseCaseResult.Error
    }
}
