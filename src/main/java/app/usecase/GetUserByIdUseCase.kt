/*
 * Calls the user API's markReferralCouponAsUsed for the given id and reports success with Unit if
 * no exception is thrown, discarding the response; any throwable becomes a use-case error.
 */
package app.usecase

import app.data.user.UserRepository
import com.quadevo.voxa.data.models.UseCaseResult

class GetUserByIdUseCase(
    val userRepo: UserRepository,
) : SuspendUseCase<Int, Any>() {

    override suspend fun execute(params: Int): UseCaseResult<Any> {
        return fetchUserById(params)
    }

    suspend fun fetchUserById(id: Int): UseCaseResult<Any> {
        return try {
            userRepo.api().markReferralCouponAsUsed(
                id = id,
            )

            UseCaseResult.Success(Unit)
        } catch (t: Throwable) {
            t.toUseCaseError()
        }
    }
}
