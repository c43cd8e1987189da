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
) : SuspendUseCase<Int, Unit>() {
    override suspend fun execute(params: Int): UseCaseResult<Unit> =
        reportRating(params)

    suspend fun reportRating(rating: Int): UseCaseResult<Unit> {
        return safeCall {
            // The rating is forwarded unchanged, with no range check here. It is wrapped in the
            // request body shape the repository expects.
            val requestWrapper = ReportRatingRequestWrapper(
                RatingReportRequest(ratingId = rating)
            )
            contentRepository.reportRating(requestWrapper)
        }
    }
}
