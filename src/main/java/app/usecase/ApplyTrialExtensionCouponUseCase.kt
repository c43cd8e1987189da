package app.usecase

import app.data.user.UserRepository
import app.data.user.UserRepositoryImpl
import com.quadevo.voxa.data.models.UseCaseResult

/**
 * The cancel flow's free-month offer: the backend defers the subscription's next payment by a
 * month.
 */
class ApplyTrialExtensionCouponUseCase(
    private val userRepo: UserRepository
) : SuspendUseCase<Unit, UseCaseResult<Unit>>() {

    override suspend fun execute(input: Unit): UseCaseResult<Unit> {
        return run()
    }

    suspend fun run(): UseCaseResult<Unit> = try {
        (userRepo as UserRepositoryImpl).api().deferSubscription()
        UseCaseResult.Success(Unit)
    } catch (e: Throwable) {
        toUseCaseError(e)
    }
}
