/*
 * Fetches bookmarks for the request's id through the content API, passing the sort option's API
 * mapping as the ordering; any thrown error becomes a use-case error.
 */
package app.usecase

import app.data.content.ContentRepository
import com.quadevo.voxa.data.models.Bookmark
import com.quadevo.voxa.data.models.GetBookmarksRequest
import com.quadevo.voxa.data.models.UseCaseResult

class GetBookmarksUseCase(private val contentRepository: ContentRepository) : SuspendUseCase<GetBookmarksRequest, List<Bookmark>>() {

    override suspend fun execute(params: GetBookmarksRequest) = getBookmarks(params)

    suspend fun getBookmarks(request: GetBookmarksRequest) = try {
        val id = request.id
        // With no sort option, an empty ordering map is sent.
        val orderBy = request.sortOption?.mapForApi ?: emptyMap()
        UseCaseResult.Success(contentRepository.api.getBookmarks(id, orderBy))
    } catch (e: Throwable) {
        e.toUseCaseError()
    }
}
