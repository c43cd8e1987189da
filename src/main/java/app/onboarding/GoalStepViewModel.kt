package app.onboarding

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import app.compose.player.ActionWrapper
import app.network.StringResource
import com.quadevo.voxa.R
import com.quadevo.voxa.data.models.ProfileRequest
import com.quadevo.voxa.data.models.UseCaseResult

/**
 * Onboarding step where the user picks one of the fixed daily goals in goalOptions. The pick is
 * saved to the profile and passed on to the summary step.
 */
class GoalStepViewModel : StyledSection() {
    private val title: StringResource = StringResource(R.string.onboarding_goal_title)

    override fun getTextResource(): StringResource = title

    private val badgeCount: Int = 2

    // Preselects the option whose start matches the daily goal already stored in the profile.
    private val selectedIndex: MutableState<Int?> =
        mutableStateOf(
            secondaryViewModel.value.persistence.getUserProfile()?.profile
                ?.targetMinutesPerDay?.let { targetMinutes: Int ->
                    goalOptions
                        .indexOfFirst { it.targetMinutesRangeStart == targetMinutes }
                        .takeIf { idx: Int -> idx != -1 }
                },
        )

    private val selectedOption: androidx.compose.runtime.State<IconTextModel?> =
        derivedStateOf(SelectionCheckLambda(this, 1))

    private val enabled: androidx.compose.runtime.State<Boolean> =
        derivedStateOf(SelectionCheckLambda(this, 0))

    override fun isEnabled(): Boolean =
        enabled.value

    override fun getBadgeCount(): Int? =
        badgeCount

    /**
     * Returns without calling onSuccess when no option is selected or no profile request can be
     * built. onSuccess runs only after the update returns Success.
     */
    override fun prepareWithCallback(parentViewModel: OnboardingViewModel, onSuccess: OnboardingStateLambda) {
        val selected: IconTextModel = selectedOption.value ?: return
        // This is stored before the network call, so it stays set even when the update fails.
        // GoalSummaryStep.prepare throws if it is still null.
        viewModel.value.selectedGoal = selected
        val request: ProfileRequest = secondaryViewModel.value.buildProfileRequest(
            targetMinutesPerDay = selected.targetMinutesRangeStart,
        ) ?: return
        parentViewModel.runWithLoading(isLoadingMutable = false) {
            if (parentViewModel.updateProfileUseCase.execute(request) is UseCaseResult.Success) {
                parentViewModel.runIfSuccess(ActionWrapper(onSuccess, 11))
            }
        }
    }

    companion object {
        /**
         * Preselection matches targetMinutesRangeStart against the stored goal, so the starts must
         * stay distinct. A stored 30 preselects index 1, and a stored 20 preselects nothing.
         */
        val goalOptions: List<IconTextModel> = listOf(
            IconTextModel(R.drawable.bg_goal_unchecked_15, R.drawable.bg_goal_checked_15, StringResource(R.string.onboarding_goal_opt_15), targetMinutesRangeStart = 15, expectedNumberOfBooksCompleted = 18, timesMoreThanTheAverage = 3),
            IconTextModel(R.drawable.bg_goal_unchecked_30, R.drawable.bg_goal_checked_30, StringResource(R.string.onboarding_goal_opt_30), targetMinutesRangeStart = 30, expectedNumberOfBooksCompleted = 36, timesMoreThanTheAverage = 6),
            IconTextModel(R.drawable.bg_goal_unchecked_45, R.drawable.bg_goal_checked_45, StringResource(R.string.onboarding_goal_opt_45), targetMinutesRangeStart = 45, expectedNumberOfBooksCompleted = 54, timesMoreThanTheAverage = 9),
        )
    }
}
