/*
 * Applies the result of one ratings use-case call to ContentRatingViewModel and reports progress
 * to the paging controller. On success it clears the no-internet flag, makes sure a list state
 * exists, and appends mapped ratings. On error it calls handleError. Results that arrive after the
 * scope is cancelled are dropped.
 */
package app.ratings

import app.paging.PagingController
import app.content.ui.RatingModel
import com.quadevo.voxa.data.models.Rating
import com.quadevo.voxa.data.models.UseCaseResult
import app.usecase.GetRatingsRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal class LoadRatingsCoroutine(
    private val viewModel: ContentRatingViewModel,
    private val request: GetRatingsRequest,
    private val scope: CoroutineScope,
    private val mode: Int,
    private val progress: PagingController
) {

    /**
     * @see ContentRatingViewModel.fetchContentItem
     * @see ContentRatingViewModel.getRatings
     */
    suspend fun run(refresh: Boolean): Any? {
        // When refresh is false, no request is made and the controller is only told that loading
        // finished.
        if (!refresh) {
            progress.finishLoading()
            return Unit
        }
        val getRatingsUseCase = viewModel.getRatingsUseCase
        val result = getRatingsUseCase.execute(request)

        if (result is UseCaseResult.Success) {
            // A cancelled scope returns here without touching view-model state and without calling
            // finishLoading.
            if (!scope.isActive) {
                return Unit
            }
            viewModel.noInternetPublic.value = false

            val ratingListState = viewModel.ratingListState
            if (ratingListState.value == null) {
                ratingListState.value = RatingsFragmentState()
            }
            // The first page also shows the current user's own rating
            if (mode == 1) {
                val item = viewModel.getContentItem()
                val rating = item?.rating
                if (rating != null) {
                    val map = viewModel.ratingModelMapper.map(true, rating, true)
                    val ratings = viewModel.getRatings()

                    if (ratings != null) {
                        ratings.add(map)
                    }
                }
            }
            val collectedRatings = ArrayList<RatingModel>()
            // The own rating is mapped with a first argument of true and page entries with false,
            // so in mode 1 it is added before this page's entries.
            for (rating in (result.data as Iterable<Rating>)) {
                collectedRatings.add(
                    viewModel.ratingModelMapper.map(false, rating, true)
                )
            }
            viewModel.getRatings()?.addAll(collectedRatings)

            // After onPageLoaded receives the page size (for example 20 for a full page), control
            // falls through to finishLoading below.
            progress.onPageLoaded((result.data as List<*>).size)
        } else if (result is UseCaseResult.Error) {
            if (!scope.isActive) {
                return Unit
            }
            val ratings = viewModel.getRatings()
            viewModel.handleError(
                result,
                !(ratings == null || ratings.isEmpty())
            )
            progress.finishLoading()
            return Unit
        }
        // Reached after success and for any result that is neither Success nor Error.
        progress.finishLoading()
        return Unit
    }
}
