/*
 * Fetches a DRM token for one chapter from the content API, passing the request's chapterId and
 * welrezoId, and returns the raw response as Success. Failures are mapped with the flag set to
 * true.
 */
package app.usecase

import app.data.content.ContentRepository
import app.data.content.ContentRepositoryImpl
import com.quadevo.voxa.data.models.GetChapterDRMTokenRequest
import com.quadevo.voxa.data.models.UseCaseResult

class GetChapterDrmTokenUseCase(private val contentRepository: ContentRepository) :
    SuspendUseCase<GetChapterDRMTokenRequest, Any>() {

    override suspend fun execute(parameters: GetChapterDRMTokenRequest): UseCaseResult<Any> = try {

        UseCaseResult.Success((contentRepository as ContentRepositoryImpl).let {
            it.api.getChapterDrmToken(parameters.chapterId, welrezoId = parameters.welrezoId)
        })

    } catch (e: Throwable) {
        // Reads the API's error body (parseApiError), unlike the other use cases here.
        e.toUseCaseError(true)
    }

}
