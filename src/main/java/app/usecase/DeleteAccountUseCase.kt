/*
 * Asks the user API to delete the account and returns Success(Unit) once the call returns. Any
 * throwable, including a failed cast of the repository to UserRepositoryImpl, becomes the error
 * result.
 */
package app.usecase

import app.data.user.UserRepository
import app.data.user.UserRepositoryImpl
import com.quadevo.voxa.data.models.UseCaseResult

class DeleteAccountUseCase(
    private val userRepo: UserRepository
) : SuspendUseCase<Unit, UseCaseResult<Unit>>() {

    override suspend fun execute(input: Unit): UseCaseResult<Unit> {
        return run()
    }

    suspend fun run(): UseCaseResult<Unit> = try {
        (userRepo as UserRepositoryImpl).api().deleteAccount()
        UseCaseResult.Success(Unit)
    } catch (e: Throwable) {
        e.toUseCaseError(true)
    }
}
