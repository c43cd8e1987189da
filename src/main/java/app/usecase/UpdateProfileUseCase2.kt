/*
 * Sends a profile creation request through the user API and discards the response, returning
 * Success(Unit). Any throwable, including a failed cast to UserRepositoryImpl, becomes an error
 * result.
 */
package app.usecase

import app.data.user.UserRepository
import app.data.user.UserRepositoryImpl
import com.quadevo.voxa.data.models.ProfileRequest
import com.quadevo.voxa.data.models.UseCaseResult

class UpdateProfileUseCase2(
    private val userRepo: UserRepository
) : SuspendUseCase<ProfileRequest, Unit>() {

    override suspend fun execute(parameters: ProfileRequest): UseCaseResult<Unit> = try {
        (userRepo as UserRepositoryImpl).api().createProfile(parameters)
        UseCaseResult.Success(Unit)

    } catch (e: Throwable) {
        toUseCaseError(e)
    }
}
