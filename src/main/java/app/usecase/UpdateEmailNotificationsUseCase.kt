/*
 * Updates the user's email notification consent on the server and passes the returned profile to
 * FetchUserProfileUseCase's onProfileFetched. It then sets the MSG-email analytics property to the
 * same value. The property is set only after the update succeeds; on any throwable nothing more
 * runs and an error result is returned.
 */
package app.usecase

import analytics.AnalyticsTracker
import app.data.user.UserRepository
import app.data.user.UserRepositoryImpl
import com.quadevo.voxa.data.models.UpdateUserRequest
import com.quadevo.voxa.data.models.UpdateUserRequestWrapper
import com.quadevo.voxa.data.models.UseCaseResult

class UpdateEmailNotificationsUseCase(
    private val userRepo: UserRepository,
    private val getUserUseCase: FetchUserProfileUseCase,
    private val analyticsManager: AnalyticsTracker,
) :
    SuspendUseCase<Boolean, Unit>() {
    override suspend fun execute(parameters: Boolean): UseCaseResult<Unit> = try {
        val updateUserRequest = UpdateUserRequest(hasAcceptedNotifications = parameters)
        val updatedProfile = (userRepo as UserRepositoryImpl).api().updateUser(UpdateUserRequestWrapper(updateUserRequest))
        getUserUseCase.onProfileFetched(updatedProfile)


        AnalyticsTracker.setUserProperty(
            analyticsManager.defaultPlatforms,
            "MSG-email",
            parameters
        )
        UseCaseResult.Success(Unit)
    } catch (e: Throwable) {
        e.toUseCaseError()
    }
}
