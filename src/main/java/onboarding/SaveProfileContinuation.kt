package onboarding

import app.ui2.SwitchLambda
import com.quadevo.voxa.data.models.ProfileRequest
import com.quadevo.voxa.data.models.UseCaseResult
import kotlinx.coroutines.CoroutineScope

class SaveProfileContinuation(
    private val viewModel: OnboardingInterestsViewModel,
    private val profileRequest: ProfileRequest
) {

    suspend fun invoke(coroutineScope: CoroutineScope) {
        val result = viewModel.updateUserProfileUseCase.updateProfile(profileRequest)
        // Only a Success result triggers the follow-up; errors end here with nothing run.
        if (result is UseCaseResult.Success) {
            viewModel.runIfSuccess(SwitchLambda(11, viewModel))
        }
    }
}
