package app.content.ui

import com.quadevo.voxa.data.models.Rating

/** Builds the list rows of ratings (see RatingMenuItemLoader). */
class RatingModelMapper {
    /**
     * [notRated] marks the user's own rating, shown first under the prompt text and with the
     * delete entry in its menu; [shouldLoadReviews] adds the menu.
     */
    suspend fun map(notRated: Boolean, rating: Rating, shouldLoadReviews: Boolean): RatingModel =
        RatingMenuItemLoader(notRated, rating, shouldLoadReviews, this).load()
}
