/*
 * Loads one content item by EntityId, where idIsSlug tells the API whether id is a slug. The
 * response is returned untyped as Success, and any throwable becomes an error result.
 */
package app.usecase

import app.data.content.ContentRepository
import app.data.content.ContentRepositoryImpl
import com.quadevo.voxa.data.models.EntityId
import com.quadevo.voxa.data.models.UseCaseResult

class GetContentByIdUseCase(private val contentRepository: ContentRepository) :
    SuspendUseCase<EntityId, Any>() {

    override suspend fun execute(parameters: EntityId): UseCaseResult<Any> = try {
        UseCaseResult.Success((contentRepository as ContentRepositoryImpl).let {
            it.api.getContentById(parameters.id, parameters.idIsSlug)
        })

    } catch (e: Throwable) {
        toUseCaseError(e)
    }

}
