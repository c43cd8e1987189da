/*
 * Calls the API for one item by id and reports only success or failure; the returned item is
 * discarded.
 */
package app.usecase

import app.data.content.ContentRepository
import app.data.content.ContentRepositoryImpl
import com.quadevo.voxa.data.models.UseCaseResult

class ContentItemUseCase(private val contentRepository: ContentRepository) : SuspendUseCase<Int, Unit>() {

    override suspend fun execute(id: Int): UseCaseResult<Unit> =
        try {
            (contentRepository as ContentRepositoryImpl).api.getItem(id)
            UseCaseResult.Success(Unit)
        } catch (e: Throwable) {
            // Any throwable becomes an error result.
            toUseCaseError(e)
        }
}
