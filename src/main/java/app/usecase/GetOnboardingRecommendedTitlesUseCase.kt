/*
 * Fetches recommended titles for the given category and subcategory ids, up to the limit, and
 * packs the total count and the items into a result. The raw Retrofit response lets the code read
 * the total from a header. Any thrown error becomes an error result.
 */
package app.usecase

import app.data.content.ContentRepository
import com.quadevo.voxa.data.models.GetOnboardingRecommendedTitlesRequest
import com.quadevo.voxa.data.models.GetOnboardingRecommendedTitlesResult
import com.quadevo.voxa.data.models.UseCaseResult
import retrofit2.HttpException

class GetOnboardingRecommendedTitlesUseCase(private val contentRepository: ContentRepository) :
    SuspendUseCase<GetOnboardingRecommendedTitlesRequest, GetOnboardingRecommendedTitlesResult>() {
    override suspend fun execute(
        request: GetOnboardingRecommendedTitlesRequest
    ): UseCaseResult<GetOnboardingRecommendedTitlesResult> = try {
        val result = contentRepository.fetchRecommendedTitles(
            categoryIds = request.categoryIds,
            subcategoryIds = request.subcategoryIds,
            limit = request.limit
        )
        // An error status becomes an error result, as Retrofit's calls without a Response do.
        if (!result.isSuccessful) throw HttpException(result)
        // A missing x-total header gives 0, while a non-numeric value throws and yields an error
        // result. A null body gives an empty item list.
        val total = result.headers()["x-total"]?.toInt() ?: 0
        val items = result.body()?.items ?: emptyList()
        UseCaseResult.Success(GetOnboardingRecommendedTitlesResult(total, items))
    } catch (e: Throwable) {
        toUseCaseError(e)
    }
}
