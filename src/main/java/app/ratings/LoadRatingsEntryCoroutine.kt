/*
 * Starts a ratings load. It builds a request from the item id, the mode, a page size of 20 and the
 * current sort, then hands LoadRatingsCoroutine.run to fetchContentItem, which supplies the
 * refresh flag.
 */
package app.ratings

import app.usecase.GetRatingsRequest
import com.quadevo.voxa.data.models.RatingListSortOption
import kotlinx.coroutines.CoroutineScope

internal class LoadRatingsEntryCoroutine(private val viewModel: ContentRatingViewModel, private val mode: Int) {

    /**
     * Builds the ratings request (20 per page) and loads it through fetchContentItem.
     *
     * @see ContentRatingViewModel.fetchContentItem
     * @see ContentRatingViewModel.getRatings
     */
    suspend fun run(scope: CoroutineScope): Any? {
        val contentItemId = viewModel.contentItemId
        val ratingSort = viewModel.ratingSortLazy.value as RatingListSortOption
        val request = GetRatingsRequest(contentItemId, mode, 20, ratingSort)
        val ratingObserver = viewModel.ratingObserver
        // ratingObserver also serves as the paging controller that the loader reports to.
        val loader = LoadRatingsCoroutine(viewModel, request, scope, mode, ratingObserver)

        viewModel.fetchContentItem(scope, mode) { loader.run(it) }
        return Unit
    }
}
