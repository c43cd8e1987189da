/*
 * Routes one picker or text input to the view model by id: content rating, narrator rating, name,
 * or full review.
 */
package app.rating

import app.rating.CreateRatingViewModel

class RatingPickerRef(
    private val id: Int,
    private val receiver: CreateRatingViewModel,
) : (Any?) -> Unit {
    override fun invoke(p0: Any?) {
        when (id) {
            // Numbers are truncated and then clamped to 1..5, so 3.9 sets 3 and 7 sets 5.
            0 -> receiver.contentRating.value = (p0 as Number).toInt().coerceIn(1..5)
            1 -> receiver.narratorRating.value = (p0 as Number).toInt().coerceIn(1..5)
            2 -> receiver.onNameChanged(p0 as String)
            else -> {
                // The full review is cut to 800 characters, the same limit used for the
                // characters-left count.
                receiver.reviewFullField.setText((p0 as String).take(800))
            }
        }
    }
}
