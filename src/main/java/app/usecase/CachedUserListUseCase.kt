/*
 * Returns the user list from the in-memory cache, or fetches it through the user API on a miss;
 * any thrown error becomes a use-case error.
 */
package app.usecase

import app.cache.VolatileMemoryCache
import app.data.user.UserRepository
import com.quadevo.voxa.data.models.UseCaseResult

class CachedUserListUseCase(
    private val userRepo: UserRepository,
    private val volatileMemoryCache: VolatileMemoryCache
) : SuspendUseCase<Unit, UserListRs>() {

    override suspend fun execute(params: Unit) = getCachedUserList()

    suspend fun getCachedUserList() = try {
        // Only a null cache entry triggers the fetch, and the fetched list is cached before being
        // returned.
        val userList = volatileMemoryCache.getUserList() ?: userRepo.api().fetchUserList().also {
            volatileMemoryCache.setUserList(it)
        }
        UseCaseResult.Success(userList)
    } catch (e: Throwable) {
        e.toUseCaseError()
    }
}
