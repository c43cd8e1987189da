/*
 * Adapts one of four onboarding button actions into a no-argument callable bound to an
 * OnboardingViewModel, with kind choosing the action. The name and JVM signature strings go to
 * FunctionReferenceImpl as reference metadata, while invoke dispatches on kind directly. Kinds 1
 * to 3 end by letting the current page prepare and then advance with goNext, and kind 0 only goes
 * back.
 */
package app.onboarding

import app.persistence.SharedPrefsPersistence
import app.ui.fragment.RequestNotificationPermission
import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound reference to one of [OnboardingViewModel]'s button handlers, chosen by [kind]. */
class OnboardingActionReference(val kind: Int, viewModel: OnboardingViewModel) :
    FunctionReferenceImpl(
        0,
        viewModel,
        OnboardingViewModel::class.java,
        when (kind) {
            1 -> "onContinueButtonClick"
            2 -> "onAllowNotificationsClick"
            3 -> "onDoNotAllowNotificationsClick"
            else -> "onBackIconClick"
        },
        when (kind) {
            // A ()V descriptor means no arguments and a void return, which matches the arity 0
            // passed above.
            1 -> "onContinueButtonClick()V"
            2 -> "onAllowNotificationsClick()V"
            3 -> "onDoNotAllowNotificationsClick()V"
            else -> "onBackIconClick()V"
        },
        0
    ),
    () -> Any? {

    override fun invoke() {
        when (kind) {
            0 -> (boundReceiver as OnboardingViewModel).onBackIconClick()

            1 -> {
                val viewModel = boundReceiver as OnboardingViewModel
                // With no current page nothing happens; otherwise the page decides when goNext
                // runs, and OnboardingInterestsPage, for one, never calls it on an error result.
                viewModel.currentPage.value?.prepareWithCallback(viewModel) { viewModel.goNext() }
            }

            2 -> {
                val viewModel = boundReceiver as OnboardingViewModel
                // The permission request is posted before the page prepares, so it goes out even
                // if advancing later fails.
                viewModel.events.post(RequestNotificationPermission)
                viewModel.currentPage.value?.prepareWithCallback(viewModel) { viewModel.goNext() }
            }

            else -> {
                val viewModel = boundReceiver as OnboardingViewModel
                viewModel.getProfileManager()
                // The skip is stored as true under this key before the page is asked to advance.
                SharedPrefsPersistence.put(true, "initial_notification_permission_rationale_skipped")
                viewModel.currentPage.value?.prepareWithCallback(viewModel) { viewModel.goNext() }
            }
        }
    }
}
