package app.usecase

import analytics.AnalyticsTracker
import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Bugsnag
import com.quadevo.voxa.data.models.UseCaseResult

/**
 * Use case for deleting the current user's account.
 *
 * This performs the following steps:
 * 1. Clears the device configuration
 * 2. Deletes the account on the backend
 * 3. Tracks the deletion in analytics and leaves a breadcrumb
 * 4. Logs out via the shared logout flow, skipping the device config clear done in step 1
 */
class DeleteAccountUseCase2(
    private val userRepository: app.data.user.UserRepository,
    private val analyticsManager: AnalyticsTracker,
    private val logoutUseCase: LogoutUseCase
) : SuspendUseCase<Unit, Unit>() {
    /**
     * The Unit params are ignored; this always deletes the current account.
     */
    override suspend fun execute(params: Unit): UseCaseResult<Unit> = deleteAccount()

    suspend fun deleteAccount(): UseCaseResult<Unit> {
        return safeCall {
            // The device config is cleared before the backend call. If deletion then fails, the
            // config stays cleared and no logout runs.
            logoutUseCase.clearDeviceConfig()
            userRepository.api().deleteAccount()
            // Analytics and the breadcrumb are recorded only after the backend deletion returns
            // without throwing.
            AnalyticsTracker.dispatchNoParams(analyticsManager, analyticsManager.defaultPlatforms, "DELETE_ACCOUNT")
            Bugsnag.leaveBreadcrumb("delete_account", emptyMap(), BreadcrumbType.USER)
            // The local logout runs with isTokenExpired, so the stored content metadata goes too;
            // the device config was already cleared above.
            logoutUseCase.performLogout(isTokenExpired = true)
        }
    }
}
