/*
 * Requests a temporary token through the user API and wraps it in a success result; any thrown
 * error is converted into a use-case error.
 */
package app.usecase

import app.data.user.UserRepository
import com.quadevo.voxa.data.models.Token
import com.quadevo.voxa.data.models.UseCaseResult

class FetchUserDataUseCase(private val userRepo: UserRepository) :
    SuspendUseCase<Unit, Token>() {

    override suspend fun execute(params: Unit) = fetchUserData()

    suspend fun fetchUserData() = try {
        UseCaseResult.Success(userRepo.api().getTemporaryToken())
    } catch (e: Throwable) {
        e.toUseCaseError()
    }
}
