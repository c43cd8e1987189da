/*
 * Deletes one rating of a content item through the content repository. Success is returned as a
 * Unit result, and any thrown error is converted by toUseCaseError.
 */
package app.usecase

import app.data.content.ContentRepository
import com.quadevo.voxa.data.models.UseCaseResult

class DeleteRatingUseCase(private val contentRepository: ContentRepository) :
    SuspendUseCase<DeleteRatingRequest, Unit>() {
    override suspend fun execute(request: DeleteRatingRequest): UseCaseResult<Unit> = try {
        contentRepository.deleteRating(
            contentItemId = request.contentItemId,
            ratingId = request.ratingId
        )
        UseCaseResult.Success(Unit)
    } catch (e: Throwable) {
        toUseCaseError(e)
    }
}
