package app.usecase

import analytics.AnalyticsManager
import app.data.user.UserRepository
import app.profile.ProfileSaver
import com.quadevo.voxa.data.models.UseCaseResult
import com.quadevo.voxa.data.models.UserProfile

class FetchUserProfileUseCase(
    private val userRepo: UserRepository,
    private val analyticsManager: AnalyticsManager,
    private val userUtils: ProfileSaver
) : SuspendUseCase<Unit, UserProfile>() {

    override suspend fun execute(params: Unit) = fetchUserProfile()

    /**
     * Saves the profile, then identifies the user for analytics, in that order.
     */
    fun onProfileFetched(user: UserProfile) {
        userUtils.saveProfile(user = user, updateNetworkSettings = false)
        analyticsManager.identifyUser(user = user, append = false)
    }

    suspend fun fetchUserProfile() = try {
        val response = userRepo.api().fetchUserProfile()
        // If saving or identifying throws, the result is an error even though the fetch itself
        // succeeded.
        onProfileFetched(response)
        UseCaseResult.Success(response)
    } catch (e: Throwable) {
        e.toUseCaseError()
    }
}
