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
            FetchSubcategorySectionsLambda(owner, request)()
        }

        val welrezoDeferred = CoroutineScope(coroutineContext).async {
            FetchWelrezoSectionsLambda(owner, request)()
        }

        return try {
            val (subcategorySections, welrezoSections) = Pair(
                subcategoryDeferred.await(),
                welrezoDeferred.await()
            )

            val merged = @Suppress("UNCHECKED_CAST")
            withContext(
                Dispatchers.Default,
                WelrezoSectionMerger(welrezoSections, subcategorySections, null)
                    as suspend CoroutineScope.() -> List<ContentSection>
            )

            // Store in memory cache (first page only)
            val categoryFilter = request.categoryFilter
            // Only the first page of a filtered request is cached. Later pages and unfiltered
            // requests never touch the cache.
            if (request.page == 1 && categoryFilter != null) {
                owner.feedMemoryCache.sections[categoryFilter] = merged
            }

            UseCaseResult.Success(merged)
        } catch (e: Throwable) {
            // A throwable from either fetch or the merge becomes an error result here; a failed
            // fetch has also failed the caller's scope (its parent job), which rethrows it.
            owner.toUseCaseError(e)
        }
    }
}
