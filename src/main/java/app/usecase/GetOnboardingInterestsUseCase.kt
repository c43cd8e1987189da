/*
 * Fetches the onboarding interests and gives each one a fresh Compose state holding false as
 * selected, so every returned list starts unselected. Failures become error results through
 * toUseCaseError.
 */
package app.usecase

import app.data.content.ContentRepository
import com.quadevo.voxa.data.models.OnboardingInterest
import com.quadevo.voxa.data.models.UseCaseResult
import androidx.compose.runtime.mutableStateOf

class GetOnboardingInterestsUseCase(private val contentRepository: ContentRepository) :
    SuspendUseCase<Unit, List<OnboardingInterest>>() {
    override suspend fun execute(params: Unit): UseCaseResult<List<OnboardingInterest>> = try {
        contentRepository.fetchOnboardingInterests()
            .onEach { onboardingInterest -> onboardingInterest.selected = mutableStateOf(false) }
            .let { UseCaseResult.Success(it) }
    } catch (e: Throwable) {
        toUseCaseError(e)
    }
}
