/*
 * Loads recommended titles for onboarding and writes them into the view model's state. It combines
 * the favourite ids from the profile repository with the favourite subcategory ids from the stored
 * profile, runs the use case, and on success fills the titles, the secondary titles and the total
 * count. onComplete runs after either a success or an error result.
 */
package ui.onboarding

import app.onboarding.OnboardingProfileRepository
import app.persistence.SharedPrefsPersistence
import app.usecase.GetOnboardingRecommendedTitlesUseCase
import com.quadevo.voxa.core.onboarding.shared.OnboardingRecommendedTitlesSharedSectionViewModel.Mode
import com.quadevo.voxa.data.models.GetOnboardingRecommendedTitlesRequest
import com.quadevo.voxa.data.models.GetOnboardingRecommendedTitlesResult
import com.quadevo.voxa.data.models.UseCaseResult
import kotlinx.coroutines.CoroutineScope

class LoadRecommendedTitles(
    private val viewModel: OnboardingTitlesViewModel,
    private val onComplete: () -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        val favouriteIds =
            (viewModel.userSection.value as OnboardingProfileRepository).getFavouriteIds().toList()
        val profile = SharedPrefsPersistence.getUserProfile()
        // A missing profile, missing profile data or missing favourite list each give an empty
        // set. toSet also drops duplicate ids.
        val set = if (profile != null) {
            val profileData = profile.profile
            if (profileData != null) {
                val favoriteIds = profileData.favouriteSubcategoryIds
                if (favoriteIds != null) {
                    favoriteIds.toSet()
                } else {
                    emptySet<Int>()
                }
            } else {
                emptySet<Int>()
            }
        } else {
            emptySet<Int>()
        }
        val favouriteSubcategoryIds = set.toList()
        val request = GetOnboardingRecommendedTitlesRequest(
            favouriteIds, favouriteSubcategoryIds, when (
                viewModel.mode
            ) {
                // The third request argument depends on the mode: 20 when authenticated and 10 for
                // guests.
                Mode.AUTHENTICATED -> 20
                Mode.NOT_AUTHENTICATED -> 10
            }
        )
        val result = (viewModel.profileUseCase.value as GetOnboardingRecommendedTitlesUseCase).execute(request)
        if (result is UseCaseResult.Success<*>) {
            val size = (result.data as GetOnboardingRecommendedTitlesResult).items.size
            // With no items the title lists are left untouched, but the total count below is still
            // written.
            if (size > 0) {
                when (viewModel.mode) {
                    Mode.NOT_AUTHENTICATED -> {
                        // Guests get the items split in two. With 5 items, half is 2, so titles
                        // gets the first 3 and secondary gets the last 2. With 1 item, both lists
                        // receive that same item.
                        val half = (size / 2).coerceAtLeast(1)
                        viewModel.titles.value =
                            (result.data as GetOnboardingRecommendedTitlesResult).items.take(
                                Math.max(1, (result.data as GetOnboardingRecommendedTitlesResult).items.size - half)
                            )
                        viewModel.secondaryTitles.value =
                            (result.data as GetOnboardingRecommendedTitlesResult).items.takeLast(half)
                    }

                    Mode.AUTHENTICATED -> {
                        // Authenticated users get every item in titles, and secondaryTitles is not
                        // written.
                        viewModel.titles.value = (result.data as GetOnboardingRecommendedTitlesResult).items
                    }
                }
            }
            viewModel.totalCount.value = (result.data as GetOnboardingRecommendedTitlesResult).total
            onComplete()
        } else if (result is UseCaseResult.Error) {
            // Result types other than Success and Error never call onComplete.
            onComplete()
        }
    }
}
