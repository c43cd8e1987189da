/*
 * Sends a bookmark request straight to the content API and wraps whatever it returns in
 * UseCaseResult.Success. Any throwable, including a failed cast of the repository to
 * ContentRepositoryImpl, becomes an error result through toUseCaseError. addBookmark only forwards
 * to execute.
 */
package app.usecase

import app.data.content.ContentRepository
import app.data.content.ContentRepositoryImpl
import com.quadevo.voxa.data.models.AddBookmarkRequestWrapper
import com.quadevo.voxa.data.models.UseCaseResult

class AddBookmarkUseCase(private val contentRepository: ContentRepository) :
    SuspendUseCase<AddBookmarkRequestWrapper, Any>() {
    override suspend fun execute(parameters: AddBookmarkRequestWrapper): UseCaseResult<Any> = try {

        UseCaseResult.Success((contentRepository as ContentRepositoryImpl).api.addBookmark(parameters))

    } catch (e: Throwable) {
        toUseCaseError(e)
    }

    /** The player screen's call (PlayerFragmentObserver's AddBookmark). */
    suspend fun addBookmark(parameters: AddBookmarkRequestWrapper) = execute(parameters)
}
