/*
 * Calls reactivateSubscription on the user API. It returns Success(Unit) when that call returns,
 * and otherwise the error built by toUseCaseError; execute just forwards to run.
 */
package app.usecase

import app.data.user.UserRepository
import app.data.user.UserRepositoryImpl
import com.quadevo.voxa.data.models.UseCaseResult

class ClearSessionUseCase(
    private val userRepo: UserRepository
) : SuspendUseCase<Unit, UseCaseResult<Unit>>() {

    override suspend fun execute(input: Unit): UseCaseResult<Unit> {
        return run()
    }

    suspend fun run(): UseCaseResult<Unit> = try {
        (userRepo as UserRepositoryImpl).api().reactivateSubscription()
        UseCaseResult.Success(Unit)
    } catch (e: Throwable) {
        toUseCaseError(e)
    }
}
