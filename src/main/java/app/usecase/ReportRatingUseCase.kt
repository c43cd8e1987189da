package app.usecase

import com.quadevo.voxa.data.models.RatingReportRequest
import com.quadevo.voxa.data.models.ReportRatingRequestWrapper
import com.quadevo.voxa.data.models.UseCaseResult

/**
 * Use case for reporting content ratings to the backend.
 *
 * @param contentRepository Repository for calling content endpoints
 */
class ReportRatingUseCase(
    private val contentRepository: app.data.content.ContentRepository
) : UseCaseErrorMapper<Unit, Int>() {
    override suspend fun execute(params: Int): UseCaseResult<Unit, UseCaseError> =
        reportRating(params)

    suspend fun reportRating(rating: Int): UseCaseResult<Unit, UseCaseError> {
        return safeCall {
            // The rating is forwarded unchanged, with no range check here. It is wrapped in the
            // request body shape the repository expects.
            val requestWrapper = ReportRatingRequestWrapper(
                RatingReportRequest(rating = rating)
            )
            contentRepository.reportRating(requestWrapper)
        }
    }
}
