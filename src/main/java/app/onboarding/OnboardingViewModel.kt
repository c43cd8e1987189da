package app.onboarding

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import app.ui.fragment.BaseViewModel
import app.ui.fragment.ClearCache
import app.ui.fragment.NavigateEvent
import app.ui.binding2.ActivateSubscriptionNavAction
import app.persistence.SharedPrefsPersistence
import com.quadevo.voxa.data.models.UserProfile
import events.EventChannel
import onboarding.OnboardingClosed
import app.notification.NotificationHelper
import app.usecase.GetOnboardingInterestsUseCase
import app.usecase.UpdateProfileUseCase2

class OnboardingViewModel(
    val getOnboardingAvailableInterestsUseCase: GetOnboardingInterestsUseCase,
    val updateUserProfileUseCase: UpdateProfileUseCase2,
    voxaNotificationManager: NotificationHelper,
) : BaseViewModel() {
    /** Onboarding's own events, for the fragment (BaseViewModel.events carries the common ones). */
    val eventChannel: EventChannel<Any> = EventChannel()

    /**
     * listOfNotNull drops the notification step when it is null, so step indices shift by one.
     */
    val steps: List<BaseSection> = listOfNotNull(
        OnboardingInterestsPage(),
        // The notification step is only part of the flow while the permission still has to be asked for
        NoTitleSection().takeIf { voxaNotificationManager.shouldRequestNotificationPermission() },
        TimeTargetPage(),
        GoalSummaryStep(),
        RecommendedTitlesSection(),
    )

    val visibleSteps: State<Any?> = derivedStateOf(OnboardingStateLambda(this, 2))

    /**
     * A null value means no step is set. goNext and goBack read null as 0, so the first goNext
     * from null moves to index 1.
     */
    val currentStep: MutableState<Int?> = mutableStateOf(null)

    val currentStepItem: State<Any?> = derivedStateOf(OnboardingStateLambda(this, 0))

    val progress: State<Any?> = derivedStateOf(OnboardingStateLambda(this, 1))

    /** The page on screen (currentStepItem as a section). */
    val currentPage: State<BaseSection?> = derivedStateOf { currentStepItem.value as BaseSection? }

    /** Whether the page on screen lets the user continue (its isEnabled). */
    fun uiState(): Boolean = currentPage.value?.isEnabled() ?: false

    /** The screen's back icon: one page back, or out of onboarding on the first page. */
    fun onBackIconClick() = goBack()

    fun goNext() {
        val nextStep: Int = (currentStep.value ?: 0) + 1
        // After the last step, currentStep stays unchanged. Without a subscription the view model
        // navigates; otherwise it emits SubscriptionPlan.
        if (nextStep >= (visibleSteps.value as List<*>).size) {
            getProfileManager()
            val profile: UserProfile? = SharedPrefsPersistence.getUserProfile()
            if (profile?.subscription == null) {
                events.post(NavigateEvent(ActivateSubscriptionNavAction(null)))
            } else {
                eventChannel.post(OnboardingClosed)
            }

            return
        }

        // The index is set before currentStepItem is read, so prepare runs on the new section.
        currentStep.value = nextStep
        val section: BaseSection? = currentStepItem.value as BaseSection?
        if (section != null) {
            section.prepare(this, NoOpAction.NO_OP)
        }
    }

    fun goBack() {
        val step: Int = currentStep.value ?: 0
        // On the first step, going back clears the cache instead of changing the index.
        if (step == 0) {
            events.post(ClearCache)
            return
        }

        currentStep.value = step - 1
    }

    fun initialize() {
        throw NullPointerException()
    }
}
