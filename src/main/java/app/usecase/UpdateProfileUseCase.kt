/*
 * Builds a profile request holding only the survey's cancellation reason and details, submits it
 * through the user API's create-profile call, and returns a Unit success; any thrown error becomes
 * a use-case error.
 */
package app.usecase

import app.data.user.UserRepository
import com.quadevo.voxa.data.models.Profile
import com.quadevo.voxa.data.models.ProfileRequest
import com.quadevo.voxa.data.models.UseCaseResult

class UpdateProfileUseCase(private val userRepo: UserRepository) : SuspendUseCase<SurveyResponse, Unit>() {

    override suspend fun execute(params: SurveyResponse) = updateProfile(params)

    suspend fun updateProfile(surveyResponse: SurveyResponse) = try {
        val profileRequestWrapper =
            ProfileRequest(
                Profile(
                    cancelReason = surveyResponse.cancelReason,
                    cancelReasonDetails = surveyResponse.cancelReasonDetails
                )
            )
        userRepo.api().createProfile(profileRequestWrapper)
        // The API response is discarded; only completion matters.
        UseCaseResult.Success(Unit)
    } catch (e: Throwable) {
        e.toUseCaseError()
    }
}
