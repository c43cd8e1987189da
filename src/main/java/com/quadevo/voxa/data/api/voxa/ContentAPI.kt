package com.quadevo.voxa.data.api.voxa

import com.quadevo.voxa.data.models.AddBookmarkRequestWrapper
import com.quadevo.voxa.data.models.AddFavoriteRequestWrapper
import com.quadevo.voxa.data.models.Bookmark
import com.quadevo.voxa.data.models.Category
import com.quadevo.voxa.data.models.ChapterWithDRMToken
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.ContentItemList
import com.quadevo.voxa.data.models.ContentSection
import com.quadevo.voxa.data.models.CreateHighlightRequestWrapper
import com.quadevo.voxa.data.models.CreateRatingRequestWrapper
import com.quadevo.voxa.data.models.DRMToken
import com.quadevo.voxa.data.models.EBookBookmarkDTO
import com.quadevo.voxa.data.models.FavoriteResourcesStats
import com.quadevo.voxa.data.models.Highlight
import com.quadevo.voxa.data.models.MarkResourceAsFinishedRequest
import com.quadevo.voxa.data.models.OnboardingInterest
import com.quadevo.voxa.data.models.Rating
import com.quadevo.voxa.data.models.RemoteVisits
import com.quadevo.voxa.data.models.ReportRatingRequestWrapper
import com.quadevo.voxa.data.models.SubmitConsumedSecondsRequest
import com.quadevo.voxa.data.models.UpdateHighlightRequestWrapper
import com.quadevo.voxa.data.models.UserProfile
import com.quadevo.voxa.data.models.Visits
import com.quadevo.voxa.data.models.WelrezoContentSection
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/** The content routes of the app's REST API. */
interface ContentAPI {

    /** The item types that have their own item route; the name is the path segment. */
    enum class ContentItemType(val voxaApiVersion: VoxaApiVersion) {
        audiobooks(VoxaApiVersion.V1),
        ebooks(VoxaApiVersion.V1),
        serials(VoxaApiVersion.V2),
    }

    /**
     * Retrofit writes the type into the path by its name. With idIsSlug the id is read as a slug.
     */
    @GET("v1/client/{type}/{id}")
    suspend fun getContentItem(
        @Path("type") type: ContentItemType,
        @Path("id") id: String,
        @Query("slug") idIsSlug: Boolean,
    ): ContentItem

    @GET("v2/{type}/{id}")
    suspend fun getContentItemV2(
        @Path("type") type: ContentItemType,
        @Path("id") id: String,
        @Query("slug") idIsSlug: Boolean,
    ): ContentItem

    /**
     * Any item by id, whatever its type.
     */
    @GET("v1/client/resources/{id}")
    suspend fun getContent(@Path("id") contentItemId: String): ContentItem

    /**
     * section is a SectionType.apiPath. The sort map holds order[field] keys and ASC/DESC values.
     */
    @GET("v1/client/{section}/{id}/items")
    suspend fun getSectionItems(
        @Path("section") section: String,
        @Path("id") id: String,
        @Query("slug") idIsSlug: Boolean,
        @Query("page") page: Int?,
        @Query("per_page") perPage: Int?,
        @QueryMap sort: Map<String, String>,
    ): ContentItemList

    @GET("v2/{section}/{id}/items")
    suspend fun getSectionItemsV2(
        @Path("section") section: String,
        @Path("id") id: String,
        @Query("slug") idIsSlug: Boolean,
        @Query("page") page: Int?,
        @Query("per_page") perPage: Int?,
        @QueryMap sort: Map<String, String>,
    ): ContentItemList

    /**
     * The header of a section page (an author, a narrator, a tag, a content section...).
     */
    @GET("v1/client/{section}/{id}")
    suspend fun contentSection(
        @Path("section") sectionTypeApiPath: String,
        @Path("id") sectionId: String,
        @Query("slug") idIsSlug: Boolean,
    ): ContentSection

    /**
     * categoryFilter is a HomeCategories.queryFilter or a category id; a null filter is left out.
     */
    @GET("v1/client/content_sections")
    suspend fun getContentSections(
        @Query("filter") categoryFilter: String?,
        @Query("image_keys[]") imageKeys: List<String>?,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
    ): List<ContentSection>

    @GET("v1/client/recommendations/sections")
    suspend fun fetchWelrezoSections(@Query("filter") categoryFilter: String?): List<WelrezoContentSection>

    /**
     * The Welrezo-ID response header names the list; sending it back pages through the same list.
     */
    @GET("v1/client/recommendations")
    suspend fun getWelrezoScenario(
        @Query("scenario") scenario: String?,
        @Query("page") page: Int,
        @Query("welrezo_id") welrezoId: String?,
    ): Response<ContentItemList>

    @GET("v1/client/resources/{id}/recommendations")
    suspend fun getSimilarTitles(
        @Path("id") id: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("scenario") scenario: String,
        @Query("welrezo_id") welrezoId: String?,
        @QueryMap sort: Map<String, String>,
    ): Response<ContentItemList>

    /**
     * The total count is in the x-total response header.
     */
    @GET("v1/client/search")
    suspend fun search(
        @Query("query") query: String?,
        @Query("types") types: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
    ): Response<ContentItemList>

    @GET("v1/client/categories")
    suspend fun fetchContent(): List<Category>

    @GET("v1/client/categories/{id}")
    suspend fun getContentById(@Path("id") id: String, @Query("slug") idIsSlug: Boolean): Category

    /**
     * The user's visits of one item, read by RemoteVisitsTypeAdapter.
     */
    @GET("v1/client/resources/{id}/visits")
    suspend fun getContentById(@Path("id") id: String): RemoteVisits

    @GET("v1/client/onboarding/interests")
    suspend fun fetchOnboardingInterests(): List<OnboardingInterest>

    /**
     * The total count is in the x-total response header.
     */
    @GET("v1/client/onboarding/recommended_titles")
    suspend fun fetchRecommendedTitles(
        @Query("category_ids[]") categoryIds: List<Int>?,
        @Query("subcategory_ids[]") subcategoryIds: List<Int>?,
        @Query("limit") limit: Int,
    ): Response<ContentItemList>

    /**
     * Started items (LibraryItemsRequest.Type.STARTED); types holds LibraryTab.filters.
     */
    @GET("v1/client/started_resources")
    suspend fun getLibrarySeries(
        @Query("filter[type][]") types: List<String>?,
        @QueryMap sort: Map<String, String>,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
    ): ContentItemList

    /**
     * Saved items (LibraryItemsRequest.Type.SAVED).
     */
    @GET("v1/client/favorite_resources")
    suspend fun getLibraryEbooks(
        @Query("filter[type][]") types: List<String>?,
        @QueryMap sort: Map<String, String>,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
    ): ContentItemList

    /**
     * Finished items (LibraryItemsRequest.Type.FINISHED).
     */
    @GET("v1/client/finished_resources")
    suspend fun getLibraryAudiobooks(
        @Query("filter[type][]") types: List<String>?,
        @QueryMap sort: Map<String, String>,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
    ): ContentItemList

    /**
     * Removes an item from the started list by dropping its progress.
     */
    @DELETE("v1/client/started_resources/{id}")
    suspend fun removeContentItem(@Path("id") id: String)

    @POST("v1/client/favorite_resources")
    suspend fun addFavorite(@Body addRequest: AddFavoriteRequestWrapper)

    /**
     * Removes an item from the saved list.
     */
    @DELETE("v1/client/favorite_resources/{id}")
    suspend fun invalidateCachedContent(@Path("id") contentIdentifier: String)

    @GET("v1/client/favorite_resources/stats")
    suspend fun fetchFavoriteResourcesStats(): FavoriteResourcesStats

    @POST("v1/client/finished_resources")
    suspend fun markResourceAsFinished(@Body request: MarkResourceAsFinishedRequest)

    /**
     * Unmarks a finished item and resets its progress.
     */
    @DELETE("v1/client/finished_resources/{id}")
    suspend fun invalidate(@Path("id") contentItemId: String)

    @POST("v1/client/visits")
    suspend fun sendVisits(@Body visits: Visits)

    /**
     * Returns the profile with the subscription cycle's consumed seconds.
     */
    @POST("v1/client/consumed_seconds")
    suspend fun submitConsumedSeconds(@Body request: SubmitConsumedSecondsRequest): UserProfile

    @GET("v1/client/resources/{id}/ratings")
    suspend fun getRatings(
        @Path("id") id: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @QueryMap sort: Map<String, String>,
    ): List<Rating>

    /**
     * ratingId is the id of the rated item.
     */
    @POST("v1/client/resources/{id}/ratings")
    suspend fun createRating(
        @Path("id") ratingId: String,
        @Body rating: CreateRatingRequestWrapper,
    ): Rating

    @DELETE("v1/client/resources/{id}/ratings/{ratingId}")
    suspend fun deleteRating(@Path("id") contentItemId: String, @Path("ratingId") ratingId: Int)

    /**
     * A report of someone else's rating; the third report rejects it.
     */
    @POST("v1/client/rating_reports")
    suspend fun reportRating(@Body report: ReportRatingRequestWrapper)

    @POST("v1/client/bookmarks")
    suspend fun addBookmark(@Body bookmark: AddBookmarkRequestWrapper)

    /**
     * The user's audio bookmarks of an item (or of a serial's episodes), newest first unless sort
     * says otherwise.
     */
    @GET("v1/client/resources/{id}/bookmarks")
    suspend fun getBookmarks(
        @Path("id") id: String,
        @QueryMap sort: Map<String, String>,
    ): List<Bookmark>

    /**
     * Deletes the bookmark with this id.
     */
    @DELETE("v1/client/bookmarks/{id}")
    suspend fun getItem(@Path("id") id: Int)

    /**
     * The body goes unwrapped; the saved bookmark comes back with its id.
     */
    @POST("v1/client/ebook_bookmarks")
    suspend fun saveEBookBookmark(@Body bookmark: EBookBookmarkDTO): EBookBookmarkDTO

    /** An ebook's bookmarks (GetEBookBookmarksUseCase). Written from its caller. */
    @GET("v1/client/ebooks/{id}/ebook_bookmarks")
    suspend fun getEBookBookmarks(@Path("id") ebookId: String): List<EBookBookmarkDTO>

    /** Deletes an ebook bookmark (DeleteEbookBookmarkUseCase). Written from its caller. */
    @DELETE("v1/client/ebook_bookmarks/{id}")
    suspend fun deleteEBookBookmark(@Path("id") id: Int)

    @GET("v1/client/ebooks/{id}/highlights")
    suspend fun fetchHighlights(@Path("id") id: String): List<Highlight>

    @POST("v1/client/ebooks/{id}/highlights")
    suspend fun createHighlight(
        @Path("id") ebookId: String,
        @Body highlight: CreateHighlightRequestWrapper,
    ): Highlight

    @PUT("v1/client/ebooks/{id}/highlights/{highlightId}")
    suspend fun updateHighlight(
        @Path("id") ebookId: String,
        @Path("highlightId") highlightId: Long,
        @Body highlight: UpdateHighlightRequestWrapper,
    ): Highlight

    @DELETE("v1/client/ebooks/{id}/highlights/{highlightId}")
    suspend fun deleteHighlight(@Path("id") ebookId: String, @Path("highlightId") highlightId: Long)

    @GET("v1/client/chapters/{id}/drm_token")
    suspend fun getChapterDrmToken(
        @Path("id") chapterId: Int,
        @Query("welrezo_id") welrezoId: String?,
    ): DRMToken

    @GET("v1/client/audiobooks/{id}/chapters")
    suspend fun getChaptersWithDrmToken(
        @Path("id") id: String,
        @Query("welrezo_id") welrezoId: String?,
    ): List<ChapterWithDRMToken>

    /**
     * The body is the raw licence document. With requestNewLicense a new licence is issued even
     * when one is still valid.
     */
    @POST("v1/client/ebooks/{id}/license")
    suspend fun getEbookLicense(
        @Path("id") contentItemId: String,
        @Query("new") requestNewLicense: Boolean,
        @Query("welrezo_id") welrezoId: String?,
    ): Response<ResponseBody>
}
