package app.data.content

import com.quadevo.voxa.data.api.voxa.ContentAPI
import com.quadevo.voxa.data.models.AddFavoriteRequestWrapper
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.ContentItemList
import com.quadevo.voxa.data.models.ContentSection
import com.quadevo.voxa.data.models.ContentSectionItemsRequest
import com.quadevo.voxa.data.models.ContentSectionsRequest
import com.quadevo.voxa.data.models.CreateHighlightRequestWrapper
import com.quadevo.voxa.data.models.CreateRatingRequestWrapper
import com.quadevo.voxa.data.models.EntityId
import com.quadevo.voxa.data.models.FavoriteResourcesStats
import com.quadevo.voxa.data.models.Highlight
import com.quadevo.voxa.data.models.OnboardingInterest
import com.quadevo.voxa.data.models.Rating
import com.quadevo.voxa.data.models.ReportRatingRequestWrapper
import com.quadevo.voxa.data.models.SimilarTitlesRequest
import com.quadevo.voxa.data.models.Visits
import com.quadevo.voxa.data.models.WelrezoScenarioRequest
import retrofit2.Response

/** The catalogue on the backend: items, sections and recommendations. */
interface ContentRepository {
    /** The routes themselves, for the use cases that call one directly. */
    val api: ContentAPI

    suspend fun fetchItem(type: ContentAPI.ContentItemType, id: EntityId): ContentItem

    suspend fun fetchSectionItems(request: ContentSectionItemsRequest): ContentItemList

    suspend fun fetchSections(request: ContentSectionsRequest): List<ContentSection>

    suspend fun fetchWelrezoScenario(request: WelrezoScenarioRequest): ContentItemList

    suspend fun fetchSimilarTitles(request: SimilarTitlesRequest): ContentItemList

    suspend fun contentSection(sectionTypeApiPath: String, sectionId: String, idIsSlug: Boolean): ContentSection

    suspend fun fetchOnboardingInterests(): List<OnboardingInterest>

    /** The total count is in the response's x-total header. */
    suspend fun fetchRecommendedTitles(categoryIds: List<Int>?, subcategoryIds: List<Int>?, limit: Int): Response<ContentItemList>

    suspend fun addFavorite(addRequest: AddFavoriteRequestWrapper)

    /** Removes the item from the saved list. */
    suspend fun invalidateCachedContent(contentIdentifier: String)

    suspend fun fetchFavoriteResourcesStats(): FavoriteResourcesStats

    /** Removes the item from the started list by dropping its progress. */
    suspend fun removeContentItem(id: String)

    suspend fun sendVisits(visits: Visits)

    /** ratingId is the id of the rated item. */
    suspend fun createRating(ratingId: String, rating: CreateRatingRequestWrapper): Rating

    suspend fun deleteRating(contentItemId: String, ratingId: Int)

    suspend fun reportRating(request: ReportRatingRequestWrapper)

    /** Deletes the audio bookmark with this id. */
    suspend fun fetchContentById(id: Int)

    suspend fun fetchHighlights(id: String): List<Highlight>

    suspend fun createHighlight(ebookId: String, highlight: CreateHighlightRequestWrapper): Highlight
}
