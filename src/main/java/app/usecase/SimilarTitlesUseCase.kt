/*
 * Fetches titles similar to the given request through the content repository and wraps the
 * resulting item list in a success result; any thrown error becomes a use-case error.
 */
package app.usecase

import app.data.content.ContentRepository
import com.quadevo.voxa.data.models.ContentItemList
import com.quadevo.voxa.data.models.SimilarTitlesRequest
import com.quadevo.voxa.data.models.UseCaseResult

class SimilarTitlesUseCase(private val contentRepository: ContentRepository) : SuspendUseCase<SimilarTitlesRequest, ContentItemList>() {

    override suspend fun execute(params: SimilarTitlesRequest) = getSimilarTitles(params)

    suspend fun getSimilarTitles(request: SimilarTitlesRequest) = try {
        UseCaseResult.Success(contentRepository.fetchSimilarTitles(request))
    } catch (e: Throwable) {
        e.toUseCaseError()
    }
}
