/*
 * Calls markReferralCouponsAsSeen on the user API and returns Success(Unit) when it returns.
 * execute, declared after run, just forwards to it, and failures go through toUseCaseError.
 */
package app.usecase

import app.data.user.UserRepository
import app.data.user.UserRepositoryImpl
import com.quadevo.voxa.data.models.UseCaseResult

class LogoutUseCase2(
    private val userRepo: UserRepository
) : SuspendUseCase<Unit, UseCaseResult<Unit>>() {

    suspend fun run(): UseCaseResult<Unit> = try {
        (userRepo as UserRepositoryImpl).api().markReferralCouponsAsSeen()
        UseCaseResult.Success(Unit)
    } catch (e: Throwable) {
        toUseCaseError(e)
    }

    override suspend fun execute(input: Unit): UseCaseResult<Unit> {
        return run()
    }
}
