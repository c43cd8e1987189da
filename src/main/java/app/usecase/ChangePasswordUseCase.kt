/*
 * Sends a password change request straight to the user API and reports the outcome as a
 * UseCaseResult. execute hands off to run, which returns Success(Unit) once changePassword returns
 * and turns any thrown error into an error result.
 */
package app.usecase

import app.data.user.UserRepository
import app.data.user.UserRepositoryImpl
import com.quadevo.voxa.data.models.ChangePasswordRequest
import com.quadevo.voxa.data.models.UseCaseResult

class ChangePasswordUseCase(
    private val userRepo: UserRepository
) : SuspendUseCase<ChangePasswordRequest, UseCaseResult<Unit>>() {

    override suspend fun execute(input: ChangePasswordRequest): UseCaseResult<Unit> {
        return run(input)
    }

    suspend fun run(request: ChangePasswordRequest): UseCaseResult<Unit> = try {
        (userRepo as UserRepositoryImpl).api().changePassword(request)
        UseCaseResult.Success(Unit)
    } catch (e: Throwable) {
        // Passes true for parseApiError, as account deletion does, unlike the other use cases
        // here.
        e.toUseCaseError(true)
    }
}
