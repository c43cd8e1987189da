package app.usecase

import com.quadevo.voxa.data.models.ContentSection
import com.quadevo.voxa.data.models.ContentSectionsRequest
import com.quadevo.voxa.data.models.UseCaseResult
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class LoadContentSectionsUseCase(
    private val request: ContentSectionsRequest,
    private val owner: ContentSectionsFetcher
) {

    suspend operator fun invoke(): UseCaseResult<List<ContentSection>> {
        // Both fetches start before either is awaited, so they run concurrently as children of the
        // caller's job.
        val subcategoryDeferred = CoroutineScope(coroutineContext).async {
            owner.fetchSubcategorySections(request)
        }

        val welrezoDeferred = CoroutineScope(coroutineContext).async {
            owner.fetchWelrezoSections(request)
        }

        return try {
            val (subcategorySections, welrezoSections) = Pair(
                subcategoryDeferred.await(),
                welrezoDeferred.await()
            )

            val merged = withContext(Dispatchers.Default) {
                mergeWelrezoSections(welrezoSections, subcategorySections)
            }

            // Store in memory cache (first page only)
            val categoryFilter = request.categoryFilter
            // Only the first page of a filtered request is cached. Later pages and unfiltered
            // requests never touch the cache.
            if (request.page == 1 && categoryFilter != null) {
                owner.feedMemoryCache.sectionsByFilter[categoryFilter] = merged
            }

            UseCaseResult.Success(merged)
        } catch (e: Throwable) {
            // Any throwable from either fetch or the merge, cancellation included, becomes an
            // error result instead of propagating.
            owner.toUseCaseError(e)
        }
    }
}
