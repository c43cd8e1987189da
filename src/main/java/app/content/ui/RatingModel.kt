package app.content.ui

import app.network.PriceFormat
import com.quadevo.voxa.data.models.Rating

/**
 * One row of a ratings list: who rated (or the prompt for the user's own rating), how long ago,
 * the score and comment, and the row's menu (report or delete), when it has one.
 */
data class RatingModel(
    val ratingId: Int,
    val nameFormat: PriceFormat,
    val dateFormat: PriceFormat?,
    val rate: Float?,
    val comment: String?,
    val itemReviewMenuModel: ContextualMenuModel?,
    val notRated: Boolean,
    val rating: Rating,
) {
    /** True for the user's own rating (the mapper's first argument): its details can be edited. */
    val shouldLoadReviews: Boolean get() = notRated

    /** The row's key in a lazy list (app.compose.player.ContentSelectors' last selector): the rating's id. */
    val key: Int get() = ratingId

    /** The row's title (app.compose.player.ItemModelTitleSelector): the rater's name line. */
    val title: PriceFormat get() = nameFormat
}
