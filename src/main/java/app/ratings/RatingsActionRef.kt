/*
 * Routes one UI callback argument to a ContentRatingViewModel handler chosen by kind, casting the
 * argument to the type that handler expects.
 */
package app.ratings

import app.ui.fragment.ShowRatingDetails
import app.content.ui.ContextualMenuBasicItemModel
import app.content.ui.RatingModel
import app.content.ui.ToolbarButtonModel

/**
 * Reference to a one-argument ContentRatingViewModel handler, selected by kind: 0 toolbar button click,
 * 1 toolbar contextual menu dismiss, 2 contextual menu item click, otherwise rating click.
 */
class RatingsActionRef(private val kind: Int, private val receiver: ContentRatingViewModel) :
    (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                receiver.onToolbarButtonClick(p1 as ToolbarButtonModel)
            }

            1 -> {
                receiver.onToolbarContextualMenuDismissRequest(p1 as ToolbarButtonModel)
            }

            2 -> {
                receiver.onContextualMenuBasicItemClick(p1 as ContextualMenuBasicItemModel)
            }

            else -> {
                // A rating click is ignored when the content item or the model's rating is null.
                // Otherwise a ShowRatingDetails event carries the rating, its shouldLoadReviews
                // flag, and the item's id and type.
                val item = receiver.getContentItem() ?: return
                val rating = (p1 as RatingModel).rating ?: return
                receiver.events.post(
                    ShowRatingDetails(
                        rating, p1.shouldLoadReviews, item.id, item.type
                    )
                )
            }
        }
    }
}
