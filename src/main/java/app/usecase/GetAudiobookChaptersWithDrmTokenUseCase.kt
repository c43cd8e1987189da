package app.usecase

import app.data.content.ContentRepository
import app.data.content.ContentRepositoryImpl
import com.quadevo.voxa.data.models.ChapterWithDRMToken
import com.quadevo.voxa.data.models.GetAudiobookChaptersWithDRMTokenRequest
import com.quadevo.voxa.data.models.UseCaseResult

class GetAudiobookChaptersWithDrmTokenUseCase(
    private val contentRepository: ContentRepository
) : SuspendUseCase<GetAudiobookChaptersWithDRMTokenRequest, List<ChapterWithDRMToken>>() {
    /**
     * Both the content id and its Welrezo id are sent; the returned track list is passed through
     * unchanged, and any failure becomes an error result.
     */
    override suspend fun execute(request: GetAudiobookChaptersWithDRMTokenRequest): UseCaseResult<List<ChapterWithDRMToken>> {
        return try {
            UseCaseResult.Success(
                (contentRepository as ContentRepositoryImpl).api.getChaptersWithDrmToken(
                    request.id, request.welrezoId
                )
            )
        } catch (e: Throwable) {
            e.toUseCaseError()
        }
    }
}
