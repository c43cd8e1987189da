/*
 * Drives the onboarding page where the user picks interests: it loads the offered interests once,
 * keeps them in Compose state, allows continuing once any is selected and sends the choices to the
 * profile. prepare fetches the interests, applies saved selections from dependency, stores them
 * and calls onLoaded. prepareWithCallback builds a profile request from the same state and calls
 * onNext only after the update succeeds. Both run their use cases inside the parent view model's
 * runWithLoading.
 */
package app.onboarding

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import app.network.StringResource
import com.quadevo.voxa.data.models.OnboardingInterest
import com.quadevo.voxa.data.models.UseCaseResult

class OnboardingInterestsPage : ChoiceBasedPage() {

    private val title = StringResource(2132017813, null)

    override fun getTextResource(): StringResource = title

    override fun getBadgeCount(): Int? = 1

    /** Interests offered on this page; null until they have been loaded. */
    val interests = mutableStateOf<List<OnboardingInterest>?>(null)

    /**
     * The value is recomputed only when interests or a selection state it read changes; an
     * unloaded list, or one with no selection set to true, gives false.
     */
    private val continueEnabledState = derivedStateOf {
        interests.value?.any { it.selected?.value == true } == true
    }

    override fun isEnabled(): Boolean = continueEnabledState.value

    override fun prepare(parentViewModel: OnboardingViewModel, onLoaded: () -> Unit) {
        // When interests are already loaded, no request is made and onLoaded is called right away.
        if (interests.value != null) {
            onLoaded()
            return
        }
        parentViewModel.runWithLoading(false) {
            when (val result = parentViewModel.getOnboardingAvailableInterestsUseCase.execute(Unit)) {
                is UseCaseResult.Success -> {
                    // Saved selections are applied to the fetched list before it is stored in
                    // interests; an Error result stores nothing and never calls onLoaded.
                    dependency.value.applySelections(result.data)
                    interests.value = result.data
                    onLoaded()
                }

                is UseCaseResult.Error -> Unit
            }
        }
    }

    override fun prepareWithCallback(parentViewModel: OnboardingViewModel, onNext: () -> Unit) {
        // Mask 2 leaves the daily target out: only the interests are sent.
        val request = OnboardingProfileRepository.buildProfileRequest(dependency.value, interests.value, null, 2)
        // A null request sends nothing and onNext is not called.
        if (request != null) {
            parentViewModel.runWithLoading(false) {
                when (parentViewModel.updateUserProfileUseCase.execute(request)) {
                    is UseCaseResult.Success -> {
                        // onNext runs through runIfSuccess only after a successful update, so an
                        // Error result leaves the page where it is.
                        parentViewModel.runIfSuccess(onNext)
                    }

                    is UseCaseResult.Error -> Unit
                }
            }
        }
    }
}
