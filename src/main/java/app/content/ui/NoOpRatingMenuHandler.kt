/*
 * A private rating-menu callback that ignores both the rating model and the chosen action.
 */
package app.content.ui

import com.quadevo.voxa.compose.molecules.RatingContextualMenuAction

private object NoOpRatingMenuHandler : (RatingModel, RatingContextualMenuAction) -> Unit {
    override fun invoke(model: RatingModel, action: RatingContextualMenuAction) {}
}
