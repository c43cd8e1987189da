package app.usecase

import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.k_2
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
    private val analyticsManager: app.analytics.AnalyticsManager,
    private val logoutUseCase: LogoutUseCase
) : UseCaseErrorMapper<Unit, kotlin.Unit>() {
    /**
     * The Unit params are ignored; this always deletes the current account.
     */
    override suspend fun execute(params: Unit): UseCaseResult<Unit, UseCaseError> = deleteAccount()

    suspend fun deleteAccount(): UseCaseResult<Unit, UseCaseError> {
        return safeCall {
            // The device config is cleared before the backend call. If deletion then fails, the
            // config stays cleared and no logout runs.
            logoutUseCase.clearDeviceConfig()
            userRepository.deleteAccount()
            // Analytics and the breadcrumb are recorded only after the backend deletion returns
            // without throwing.
            analyticsManager.trackAnalytics(analyticsManager.trackers, "DELETE_ACCOUNT")
            k_2.b(BreadcrumbType.USER, "delete_account", emptyMap())
            // Passing true avoids clearing the device config a second time, since it was already
            // cleared above.
            logoutUseCase.performLogout(skipDeviceConfigClear = true)
        }
    }
}
