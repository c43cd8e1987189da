/*
 * Id 0 navigates back through the create-rating view model and returns Unit. Any other id builds a
 * Koin ParametersHolder from the rating form's contentItemId, welrezoId and contentItemType, in
 * that order.
 */
package app.rating

import com.quadevo.voxa.core.createRating.CreateRatingFragment
import org.koin.core.parameter.ParametersHolder as BookmarkItemsHolder

class TitleAuthorsLambda(
    private val fragment: CreateRatingFragment,
    private val id: Int,
) : () -> Any {
    override fun invoke(): Any {
        if (id == 0) {
            fragment.createRatingViewModel.navigateBack()
            return Unit
        } else {
            return BookmarkItemsHolder(
                arrayOf<Any?>(
                    fragment.ratingFormViewModel.contentItemId,
                    fragment.ratingFormViewModel.welrezoId,
                    fragment.ratingFormViewModel.contentItemType
                ).toMutableList()
            )
        }
    }
}
