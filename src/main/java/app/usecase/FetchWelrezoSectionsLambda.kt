package app.usecase

import kotlinx.coroutines.Dispatchers
import com.quadevo.voxa.data.models.ContentSectionsRequest
import com.quadevo.voxa.data.models.HomeCategories
import com.quadevo.voxa.data.models.WelrezoContentSection
import kotlinx.coroutines.withContext

/**
 * Fetches Welrezo sections for the requested category.
 *
 * Only [HomeCategories.RECOMMENDED] and [HomeCategories.AUDIOBOOKS] are fetched; any other
 * category yields an empty list, as does any failure.
 *
 * ## In-memory caching
 *
 * Uses per-category in-memory caching (30-min TTL) to skip redundant API calls.
 * An empty cached list is treated as a miss.
 */
internal class FetchWelrezoSectionsLambda(
    private val dependencies: ContentSectionsFetcher,
    private val request: ContentSectionsRequest,
) {
    /**
     * All work, cache included, runs on the IO dispatcher, so callers may invoke this from the
     * main thread.
     */
    suspend operator fun invoke(): List<WelrezoContentSection> = withContext(Dispatchers.IO) {
        val shouldFetch = request.categoryFilter == HomeCategories.RECOMMENDED.queryFilter ||
            request.categoryFilter == HomeCategories.AUDIOBOOKS.queryFilter
        if (!shouldFetch) return@withContext emptyList()

        runCatching {
            val memCache = dependencies.welrezoMemoryCache
            val category = request.categoryFilter
            // A missing timestamp becomes 0L, so the age is huge and the entry counts as expired.
            // A null category never reads or writes the cache.
            val memCachedAt = category?.let { memCache.cachedAtByCategory[it] } ?: 0L
            // The TTL is 30 * 60 * 1000 = 1,800,000 ms. Entries older than that trigger a refetch.
            if (category != null && System.currentTimeMillis() - memCachedAt < 30 * 60 * 1000L) {
                // This returns straight out of withContext from inside the inline runCatching. An
                // empty cached list falls through to the network.
                memCache.sectionsByCategory[category]?.takeIf { it.isNotEmpty() }?.let { return@withContext it }
            }

            val sections = dependencies.contentRepository.api.fetchWelrezoSections(
                request.categoryFilter,
            )
            // Sections with a blank or null welrezoId, or with no items, are dropped before
            // caching and returning.
            val filtered = sections.filter { section ->
                !section.welrezoId.isNullOrBlank() &&
                    section.contentItemList.items.isNotEmpty()
            }

            // The cache is written only after a successful fetch. Failures leave the previous
            // entry and timestamp untouched.
            if (category != null) {
                memCache.sectionsByCategory[category] = filtered
                memCache.cachedAtByCategory[category] = System.currentTimeMillis()
            }

            filtered
        }.getOrDefault(emptyList())
    }
}
