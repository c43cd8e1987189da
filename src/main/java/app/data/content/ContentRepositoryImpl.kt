/*
 * Implements ContentRepository by forwarding each call to ContentAPI. Item and section-item
 * lookups pick the V1 or V2 endpoint from the version carried by the content or section type.
 * Optional request fields are normalised before the call: a missing sort option becomes an empty
 * map and an empty category filter becomes null. The Welrezo and similar-title calls return
 * Response objects, which withWelrezoId unwraps by copying the Welrezo-ID header onto the list and
 * its items. Every other method returns the API result as it comes back.
 */
package app.data.content

import com.quadevo.voxa.data.api.voxa.ContentAPI
import com.quadevo.voxa.data.api.voxa.VoxaApiVersion
import com.quadevo.voxa.data.models.AddFavoriteRequestWrapper
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.ContentItemList
import com.quadevo.voxa.data.models.ContentSection
import com.quadevo.voxa.data.models.ContentSectionItemsRequest
import com.quadevo.voxa.data.models.ContentSectionsRequest
import com.quadevo.voxa.data.models.CreateHighlightRequestWrapper
import com.quadevo.voxa.data.models.CreateRatingRequestWrapper
import com.quadevo.voxa.data.models.EntityId
import com.quadevo.voxa.data.models.ReportRatingRequestWrapper
import com.quadevo.voxa.data.models.Visits
import com.quadevo.voxa.data.models.WelrezoScenarioRequest
import com.quadevo.voxa.data.models.SimilarTitlesRequest
import retrofit2.Response

class ContentRepositoryImpl(
    override val api: ContentAPI
) : ContentRepository {

    /**
     * The when has one branch per VoxaApiVersion and no else, so adding a version stops this from
     * compiling until a branch is added here; idIsSlug tells the API whether id.id is a slug.
     */
    override suspend fun fetchItem(type: ContentAPI.ContentItemType, id: EntityId): ContentItem =
        when (type.voxaApiVersion) {
            VoxaApiVersion.V1 -> api.getContentItem(type, id.id, id.idIsSlug)
            VoxaApiVersion.V2 -> api.getContentItemV2(type, id.id, id.idIsSlug)
        }

    /**
     * A null sortOption is sent as an empty map, so the API always receives a map.
     */
    override suspend fun fetchSectionItems(request: ContentSectionItemsRequest): ContentItemList =
        when (request.sectionType.voxaApiVersion) {
            // V1 and V2 take the same six arguments and differ only in the endpoint, so a change
            // to the argument list has to be made in both branches.
            VoxaApiVersion.V1 -> api.getSectionItems(
                request.sectionType.apiPath,
                request.id.id,
                request.id.idIsSlug,
                request.page,
                request.perPage,
                request.sortOption?.mapForApi ?: emptyMap()
            )
            VoxaApiVersion.V2 -> api.getSectionItemsV2(
                request.sectionType.apiPath,
                request.id.id,
                request.id.idIsSlug,
                request.page,
                request.perPage,
                request.sortOption?.mapForApi ?: emptyMap()
            )
        }

    /**
     * takeIf turns an empty categoryFilter into null, so an empty filter and a missing one are
     * sent the same way.
     */
    override suspend fun fetchSections(request: ContentSectionsRequest): List<ContentSection> =
        api.getContentSections(
            request.categoryFilter?.takeIf { it.isNotEmpty() },
            request.imageKeys,
            request.page,
            request.perPage
        )

    /**
     * Both Welrezo calls pass through withWelrezoId, so they never return null, even when the
     * request fails.
     */
    override suspend fun fetchWelrezoScenario(request: WelrezoScenarioRequest): ContentItemList =
        api.getWelrezoScenario(
            request.scenario,
            request.page,
            request.welrezoId
        ).withWelrezoId()

    /**
     * Sends the scenario's title rather than the scenario, with the same sort-option fallback as
     * fetchSectionItems.
     */
    override suspend fun fetchSimilarTitles(request: SimilarTitlesRequest): ContentItemList =
        api.getSimilarTitles(
            request.id,
            request.page,
            request.perPage,
            request.scenario.title,
            request.welrezoId,
            request.sortOption?.mapForApi ?: emptyMap()
        ).withWelrezoId()

    /**
     * From here on each method delegates directly, so its return type is whatever ContentAPI
     * declares and nothing is caught or transformed.
     */
    override suspend fun contentSection(sectionTypeApiPath: String, sectionId: String, idIsSlug: Boolean) =
        api.contentSection(sectionTypeApiPath, sectionId, idIsSlug)

    override suspend fun fetchOnboardingInterests() = api.fetchOnboardingInterests()

    override suspend fun fetchRecommendedTitles(categoryIds: List<Int>?, subcategoryIds: List<Int>?, limit: Int) =
        api.fetchRecommendedTitles(categoryIds, subcategoryIds, limit)

    override suspend fun addFavorite(addRequest: AddFavoriteRequestWrapper) = api.addFavorite(addRequest)

    override suspend fun invalidateCachedContent(contentIdentifier: String) = api.invalidateCachedContent(contentIdentifier)

    override suspend fun fetchFavoriteResourcesStats() = api.fetchFavoriteResourcesStats()

    override suspend fun removeContentItem(id: String) = api.removeContentItem(id)

    override suspend fun sendVisits(visits: Visits) = api.sendVisits(visits)

    override suspend fun createRating(ratingId: String, rating: CreateRatingRequestWrapper) = api.createRating(ratingId, rating)

    override suspend fun deleteRating(contentItemId: String, ratingId: Int) = api.deleteRating(contentItemId, ratingId)

    override suspend fun reportRating(request: ReportRatingRequestWrapper) = api.reportRating(request)

    override suspend fun fetchContentById(id: Int) = api.getItem(id)

    override suspend fun fetchHighlights(id: String) = api.fetchHighlights(id)

    override suspend fun createHighlight(ebookId: String, highlight: CreateHighlightRequestWrapper) =
        api.createHighlight(ebookId, highlight)

    // Copies the Welrezo-ID header onto the list and its items; falls back to an empty list.
    private fun Response<ContentItemList>.withWelrezoId(): ContentItemList {
        // Only a successful status reads the header and body; any other status discards the body
        // and falls to the empty list below, so callers cannot tell a failed request from an empty
        // result.
        val contentItemList = if (isSuccessful) {
            // A missing header gives null, which is still assigned below and replaces any
            // welrezoId already present on the body.
            val welrezoId = headers()["Welrezo-ID"]
            body()?.apply {
                this.welrezoId = welrezoId
                // A null items list is skipped by ?., so the list itself still gets the id.
                items?.forEach { it.welrezoId = welrezoId }
            }
        } else {
            null
        }

        // Also covers a successful response whose body() is null, which likewise yields
        // ContentItemList(emptyList()).
        return contentItemList ?: ContentItemList(emptyList())
    }
}
