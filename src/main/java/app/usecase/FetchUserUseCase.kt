/*
 * Reaches the user API through the repository, which must be a UserRepositoryImpl, fetches the
 * given id, and reports only success or an error, discarding any fetched data.
 */
package app.usecase

import com.quadevo.voxa.data.models.UseCaseResult
import app.data.user.UserRepository
import app.data.user.UserRepositoryImpl

class FetchUserUseCase(
    val userRepo: UserRepository
) : SuspendUseCase<String?, Unit>() {

    override suspend fun execute(input: String?): UseCaseResult<Unit> {
        return fetchUser(input)
    }

    suspend fun fetchUser(userId: String?): UseCaseResult<Unit> {
        return try {
            // A repository of any other type throws ClassCastException here, which the catch turns
            // into an error result like any fetch failure.
            val repositoryImpl = userRepo as UserRepositoryImpl
            repositoryImpl.api().fetch(userId)
            UseCaseResult.Success(Unit)
        } catch (e: Throwable) {
            toUseCaseError(e)
        }
    }

}
