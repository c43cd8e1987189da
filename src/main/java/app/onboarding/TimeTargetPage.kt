/*
 * A goal page offering three daily minute targets, with the chosen one saved to the user profile.
 * selectedIndex starts from the profile's stored target. selectedOption and the enabled flag are
 * derived through SelectionCheckLambda. prepareWithCallback writes the choice to
 * viewModel.value.selectedGoal and sends the profile update.
 */
package app.onboarding

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import app.network.StringResource
import com.quadevo.voxa.R
import com.quadevo.voxa.data.models.ProfileRequest
import com.quadevo.voxa.data.models.UseCaseResult

class TimeTargetPage : ChoiceBasedPage() {
    private val title: StringResource = StringResource(R.string.onboarding_goal_title)

    override fun getTextResource(): StringResource = title

    private val badgeCount: Int = 2

    // Preselects the option whose start matches the daily goal already stored in the profile.
    val selectedIndex: MutableState<Int?> =
        mutableStateOf(
            dependency.value.sharedPrefsPersistence.getUserProfile()?.profile
                ?.targetMinutesPerDay?.let { targetMinutes: Int ->
                    models
                        .indexOfFirst { it.targetMinutesRangeStart == targetMinutes }
                        .takeIf { idx: Int -> idx != -1 }
                },
        )

    val selectedOption: androidx.compose.runtime.State<IconTextModel?> =
        derivedStateOf(SelectionCheckLambda(this, 1)) as androidx.compose.runtime.State<IconTextModel?>

    private val enabled: androidx.compose.runtime.State<Boolean> =
        derivedStateOf(SelectionCheckLambda(this, 0)) as androidx.compose.runtime.State<Boolean>

    override fun isEnabled(): Boolean =
        enabled.value

    override fun getBadgeCount(): Int? =
        badgeCount

    /**
     * Returns without calling onSuccess when nothing is selected or no request can be built. The
     * chosen goal is stored before the request, so it stays set even if the update then fails.
     */
    override fun prepareWithCallback(parentViewModel: OnboardingViewModel, onSuccess: () -> Unit) {
        val selected: IconTextModel = selectedOption.value ?: return
        viewModel.value.selectedGoal = selected
        // Mask 1 leaves the interests out: only the daily target is sent.
        val request: ProfileRequest = OnboardingProfileRepository.buildProfileRequest(
            dependency.value, null, selected.targetMinutesRangeStart, 1,
        ) ?: return
        // onSuccess runs through runIfSuccess only when the update returns UseCaseResult.Success;
        // any other result ends here.
        parentViewModel.runWithLoading(false) {
            if (parentViewModel.updateUserProfileUseCase.execute(request) is UseCaseResult.Success<*>) {
                parentViewModel.runIfSuccess(onSuccess)
            }
        }
    }

    companion object {
        /**
         * List order defines the indexes that selectedIndex holds. The fourth argument, the minute
         * start, is the value used both for the profile match and for the request.
         */
        val models: List<IconTextModel> = listOf(
            IconTextModel(R.drawable.bg_goal_unchecked_15, R.drawable.bg_goal_checked_15, StringResource(R.string.onboarding_goal_opt_15), 15, 18, 3),
            IconTextModel(R.drawable.bg_goal_unchecked_30, R.drawable.bg_goal_checked_30, StringResource(R.string.onboarding_goal_opt_30), 30, 36, 6),
            IconTextModel(R.drawable.bg_goal_unchecked_45, R.drawable.bg_goal_checked_45, StringResource(R.string.onboarding_goal_opt_45), 45, 54, 9),
        )
    }
}
