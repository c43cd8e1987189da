/*
 * Converts an e-book bookmark to its DTO and saves it through the content API, returning the
 * response as Success or an error result for any throwable. saveBookmark simply forwards to
 * execute.
 */
package app.usecase

import app.data.content.ContentRepository
import app.data.content.ContentRepositoryImpl
import com.quadevo.voxa.data.models.EBookBookmark
import com.quadevo.voxa.data.models.UseCaseResult

class SaveEBookBookmarkUseCase(private val repo: ContentRepository) :
    SuspendUseCase<EBookBookmark, Any>() {

    override suspend fun execute(parameters: EBookBookmark): UseCaseResult<Any> = try {

        UseCaseResult.Success((repo as ContentRepositoryImpl).api.saveEBookBookmark(parameters.toDTO()))

    } catch (e: Throwable) {
        toUseCaseError(e)
    }

    /** The reader's name for [execute] (SaveBookmarkAction). */
    suspend fun saveBookmark(bookmark: EBookBookmark) = execute(bookmark)
}
