/*
 * Sends a social sign-in request to the use case and reports the outcome. Success posts
 * StartStep.DONE on uiEvents. A failure may post an alert dialog on events, chosen by the API
 * error code. Two codes get dialogs whose positive button runs a StartDialogCallback tied to the
 * view model.
 */
package app.start

import app.network.StringResource
import app.ui.fragment.AlertDialogConfig
import com.quadevo.voxa.R
import com.quadevo.voxa.core.start.StartAuthenticationBottomSheetMode
import com.quadevo.voxa.core.start.StartViewModel.SocialMediaPlatforms
import com.quadevo.voxa.data.models.SocialMediaAuthRequest
import com.quadevo.voxa.data.models.UseCaseResult

/**
 * Suspends until the use case returns; StartViewModel calls it inside runWithLoading after a
 * Google sign-in yields an ID token, passing null as xToken.
 */
internal suspend fun socialMediaAuth(
    viewModel: StartViewModel,
    platform: SocialMediaPlatforms,
    mode: StartAuthenticationBottomSheetMode,
    token: String,
    xToken: String?
) {
    // xToken goes into the request's technology field and may be null, as it is for Google
    // sign-in.
    val request =
        SocialMediaAuthRequest(platform = platform, mode = mode, token = token, technology = xToken)
    when (val result = viewModel.socialMediaAuthUseCase.execute(request)) {
        is UseCaseResult.Success -> viewModel.uiEvents.post(StartStep.DONE)
        is UseCaseResult.Error -> {
            // Only the ApiError subtype carries an error object, so any other Error kind, or an
            // ApiError without a code, gives null here and lands in the no-dialog branch.
            val apiError = (result as? UseCaseResult.Error.ApiError)?.error
            // Codes are matched as exact strings; any other non-null code gets the generic error
            // dialog, which has a title and no click callback.
            when (apiError?.code) {
                // Errors without an API error code show no dialog
                null -> Unit

                "no_account" -> {
                    // This dialog and the account_taken one differ in text and in the number
                    // passed to StartDialogCallback, which their positive button runs.
                    viewModel.events.post(
                        AlertDialogConfig(
                            title = null,
                            message = StringResource(R.string.dlg_no_matching_message, null),
                            positiveButtonRes = R.string.dlg_no_matching_create_account,
                            negativeButtonRes = R.string.dlg_no_matching_try_again,
                            onPositiveClick = StartDialogCallback(2, viewModel),
                        )
                    )
                }

                "account_taken" -> {
                    viewModel.events.post(
                        AlertDialogConfig(
                            title = null,
                            message = StringResource(R.string.dlg_account_taken_message, null),
                            positiveButtonRes = R.string.dlg_account_taken_overwrite,
                            negativeButtonRes = R.string.dlg_account_taken_cancel,
                            onPositiveClick = StartDialogCallback(3, viewModel),
                        )
                    )
                }

                else ->
                    viewModel.events.post(
                        AlertDialogConfig(
                            title = StringResource(R.string.dlg_error_title, null),
                            message = StringResource(R.string.dlg_error_generic_message, null),
                        )
                    )
            }
        }
    }
}
