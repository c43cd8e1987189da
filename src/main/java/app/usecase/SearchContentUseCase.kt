package app.usecase

import app.data.content.ContentRepository
import app.data.content.ContentRepositoryImpl
import com.quadevo.voxa.data.models.SearchRequest
import com.quadevo.voxa.data.models.SearchResult
import com.quadevo.voxa.data.models.UseCaseResult
import retrofit2.HttpException

class SearchContentUseCase(
    private val repo: ContentRepository,
) : SuspendUseCase<SearchRequest, SearchResult>() {

    /**
     * Executes a paginated search and returns the found items along with
     * the total result count reported by the server via the `x-total` header.
     */
    override suspend fun execute(request: SearchRequest): UseCaseResult<SearchResult> =
        try {
            // Reaches api only through the concrete ContentRepositoryImpl; any other
            // implementation throws here and ends in handleError.
            val api = (repo as ContentRepositoryImpl).api
            val response = api.search(
                query = request.query,
                types = request.category.queryFilter,
                page = request.page,
                limit = request.perPage,
            )
            // An error status becomes an error result, as Retrofit's calls without a Response do.
            if (!response.isSuccessful) throw HttpException(response)

            // A missing header gives 0; a non-numeric value throws and is handled below. "x-total:
            // 57" gives total 57 whatever the page.
            val total = response.raw().headers["x-total"]?.toInt() ?: 0
            // A missing body yields an empty page instead of an error.
            val items = response.body()?.items ?: emptyList()

            UseCaseResult.Success(SearchResult(total = total, items = items))
        } catch (e: Throwable) {
            e.toUseCaseError()
        }
}
