/*
 * Loads the onboarding interests once, passes them to the profile repository's applySelections,
 * and keeps them in Compose state for the screen. A click toggles one interest and posts whether
 * any interest is selected, so the screen can enable Continue. The same event stream carries the
 * saved signal.
 */
package onboarding

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.network.EventLiveData
import app.onboarding.OnboardingProfileRepository
import app.ui.fragment.BaseViewModel
import app.usecase.GetOnboardingInterestsUseCase
import app.usecase.UpdateProfileUseCase2
import com.quadevo.voxa.data.models.OnboardingInterest
import com.quadevo.voxa.data.models.UseCaseResult
import interests.ContinueEnabled

class OnboardingInterestsViewModel(
    private val getOnboardingAvailableInterestsUseCase: GetOnboardingInterestsUseCase,
    val updateUserProfileUseCase: UpdateProfileUseCase2,
    val onboardingSyncHelper: OnboardingProfileRepository
) : BaseViewModel() {

    private val interestEvents = EventLiveData()

    val interestEventsFlow = interestEvents

    val interests = mutableStateOf<List<OnboardingInterest>?>(null)

    /** True while a load or the save runs (runWithLoading's counter above zero). */
    val loading: LiveData<Boolean> = loadingCounter.map { it > 0 }

    override fun onRefresh() {
        // Once a list is held, later refreshes do nothing; after an error the list stays null, so
        // the next refresh retries.
        if (interests.value != null) return

        runWithLoading(false) {
            when (val result = getOnboardingAvailableInterestsUseCase.execute(Unit)) {
                is UseCaseResult.Success -> {
                    noInternetPublic.postValue(false)
                    onboardingSyncHelper.applySelections(result.data)
                    interests.value = result.data
                }
                is UseCaseResult.Error -> handleError(result, interests.value != null)
            }
        }
    }

    fun onInterestClick(item: OnboardingInterest) {
        // A null selected holder is left as it is; true becomes false, and false or null becomes
        // true.
        item.selected?.value = !(item.selected?.value == true)
        val anySelected = interests.value?.any { interest -> interest.selected?.value == true } == true
        interestEvents.post(ContinueEnabled(anySelected))
    }
}
