/*
 * Loads one page of ratings for a content item from the content repository's API, passing the
 * request's id, page and page size straight through and returning the list or an error result.
 */
package app.usecase

import app.data.content.ContentRepository
import app.data.content.ContentRepositoryImpl
import com.quadevo.voxa.data.models.Rating
import com.quadevo.voxa.data.models.UseCaseResult

class GetContentListUseCase(
    private val contentRepository: ContentRepository
) : SuspendUseCase<GetRatingsRequest, UseCaseResult<List<Rating>>>() {
    override suspend fun execute(request: GetRatingsRequest): UseCaseResult<List<Rating>> {
        return try {
            // With no sort option chosen, an empty sort map is sent.
            UseCaseResult.Success(
                (contentRepository as ContentRepositoryImpl).api.getRatings(
                    id = request.contentItemId,
                    page = request.page,
                    perPage = request.perPage,
                    sort = request.sortOption?.mapForApi ?: emptyMap()
                )
            )
        } catch (e: Throwable) {
            e.toUseCaseError()
        }
    }
}
