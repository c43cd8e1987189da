/*
 * Loads the subscription through the user API's getSubscription and returns it in Success; execute
 * forwards to run. Any throwable, including one from the cast to UserRepositoryImpl, becomes the
 * error result from toUseCaseError.
 */
package app.usecase

import app.data.user.UserRepository
import app.data.user.UserRepositoryImpl
import com.quadevo.voxa.data.models.Subscription
import com.quadevo.voxa.data.models.UseCaseResult

class GetSubscriptionUseCase(
    private val userRepo: UserRepository
) : SuspendUseCase<Unit, UseCaseResult<Subscription>>() {

    override suspend fun execute(input: Unit): UseCaseResult<Subscription> {
        return run()
    }

    suspend fun run(): UseCaseResult<Subscription> = try {
        val subscription = (userRepo as UserRepositoryImpl).api().getSubscription()
        UseCaseResult.Success(subscription)
    } catch (e: Throwable) {
        toUseCaseError(e)
    }
}
