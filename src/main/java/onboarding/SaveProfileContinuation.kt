package onboarding

import com.quadevo.voxa.data.models.ProfileRequest
import com.quadevo.voxa.data.models.UseCaseResult
import interests.InterestsSaved
import kotlinx.coroutines.CoroutineScope

class SaveProfileContinuation(
    private val viewModel: OnboardingInterestsViewModel,
    private val profileRequest: ProfileRequest
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val result = viewModel.updateUserProfileUseCase.execute(profileRequest)
        // Only a Success result triggers the follow-up (the profile fetched again, then the
        // screen told the interests are saved); errors end here with nothing run.
        if (result is UseCaseResult.Success) {
            viewModel.runIfSuccess { viewModel.interestEventsFlow.post(InterestsSaved) }
        }
    }
}
