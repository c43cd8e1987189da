/*
 * Loads the current profile through the user API, saves it and identifies the user for analytics,
 * then returns it as a success result; any thrown error becomes a use-case error.
 */
package app.usecase

import analytics.AnalyticsTracker
import app.data.user.UserRepository
import app.profile.ProfileSaver
import com.quadevo.voxa.data.models.UseCaseResult
import com.quadevo.voxa.data.models.UserProfile

class FetchUserProfileUseCase(
    private val userRepo: UserRepository,
    private val analyticsManager: AnalyticsTracker,
    private val userUtils: ProfileSaver
) : SuspendUseCase<Unit, UserProfile>() {

    override suspend fun execute(params: Unit) = fetchUserProfile()

    fun onProfileFetched(user: UserProfile) {
        userUtils.saveProfile(user, false)
        analyticsManager.identifyUser(user, false)
    }

    suspend fun fetchUserProfile() = try {
        val response = userRepo.api().getCurrentProfile()
        // If saving or tracking throws here, the already fetched profile is reported as an error
        // instead.
        onProfileFetched(response)
        UseCaseResult.Success(response)
    } catch (e: Throwable) {
        e.toUseCaseError()
    }
}
