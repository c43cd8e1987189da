package app.onboarding

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import app.callbacks.PageCompletion
import app.common.StateCalculation
import app.network.StringResource
import com.quadevo.voxa.data.models.OnboardingInterest
import com.quadevo.voxa.data.models.UseCaseResult

class OnboardingInterestsPage : ChoiceBasedPage() {

    override val title = StringResource(2132017813, null)

    override val progressStep: Int = 1

    /** Interests offered on this page; null until they have been loaded. */
    val interests = mutableStateOf<List<OnboardingInterest>?>(null)

    /**
     * Enablement is derived state, recomputed only when the states that the calculation reads
     * change.
     */
    private val continueEnabledState = derivedStateOf(StateCalculation(8, this))

    override val isContinueEnabled: Boolean
        get() = continueEnabledState.value as Boolean

    override fun load(parentViewModel: OnboardingViewModel, onLoaded: () -> Unit) {
        // Interests already loaded skip the request, and onLoaded runs immediately.
        if (interests.value != null) {
            onLoaded()
            return
        }
        parentViewModel.launchRequest(false) {
            // On error onLoaded is never called and interests stay null, so the next load sends
            // the request again.
            when (val result = parentViewModel.getInterestsUseCase.execute()) {
                is UseCaseResult.Success -> {
                    // The builder receives the interests before they are published to the page
                    // state.
                    requestBuilder.value.setInterests(result.data)
                    interests.value = result.data
                    onLoaded()
                }

                is UseCaseResult.Error -> Unit
            }
        }
    }

    override fun onContinue(parentViewModel: OnboardingViewModel, onNext: () -> Unit) {
        val request = requestBuilder.value.buildRequest(interests.value)
        // When no request can be built, continuing does nothing and onNext is not called.
        if (request != null) {
            parentViewModel.launchRequest(false) {
                when (parentViewModel.updateProfileUseCase.execute(request)) {
                    is UseCaseResult.Success -> {
                        // The page advances only after the profile update succeeds; on error it
                        // stays put.
                        parentViewModel.runOnMain(PageCompletion(this@OnboardingInterestsPage, 19, onNext))
                    }

                    is UseCaseResult.Error -> Unit
                }
            }
        }
    }
}
