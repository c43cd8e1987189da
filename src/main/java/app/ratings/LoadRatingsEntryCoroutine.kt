package app.ratings

import app.usecase.GetRatingsRequest
import kotlinx.coroutines.CoroutineScope

class LoadRatingsEntryCoroutine(private val viewModel: ContentRatingViewModel, private val mode: Int) {

    /**
     * Builds the ratings request (20 per page) and loads it through fetchContentItem.
     *
     * @see ContentRatingViewModel.fetchContentItem
     * @see ContentRatingViewModel.getRatings
     */
    suspend fun run(scope: CoroutineScope): Any? {
        val contentItemId = viewModel.contentItemId
        val ratingSort = viewModel.ratingSortLazy.value
        val request = GetRatingsRequest(contentItemId, mode, 20, ratingSort)
        val ratingObserver = viewModel.ratingObserver
        val loader = LoadRatingsCoroutine(viewModel, request, scope, mode, ratingObserver)

        ContentRatingViewModel.fetchContentItem(scope, mode, viewModel, loader)
        return Unit
    }
}
