/*
 * Serves the create-rating screen's derived values as a single () -> Any? function chosen by id,
 * reading the view model's current state on each call. Ids 0 and 12 act instead of read: 0 hides
 * the discard dialog and 12 posts BackNavigation, and both return Unit.
 */
package app.rating

import app.ui.fragment.ClearCache as BackNavigation
import app.network.FormattedText
import app.network.PluralText as PluralFormat
import app.network.StringResource
import com.quadevo.voxa.R

class RatingStateLambda(
    private val viewModel: CreateRatingViewModel,
    private val id: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (id) {
            3 -> viewModel.contentRating.value.toInt()
            5 -> viewModel.narratorRating.value
            6 -> viewModel.discardDialogVisible.value
            // Characters left against the 800 limit: 120 typed characters gives 680.
            9 -> PluralFormat(
                R.plurals.create_rating_chars_left,
                maxLength - viewModel.reviewFullField.currentText().length
            )
            12 -> {
                viewModel.navigationEvents.post(BackNavigation)
                Unit
            }
            else -> {
                when (id) {
                    0 -> {
                        viewModel.discardDialogVisible.value = false
                        Unit
                    }
                    1 -> {
                        // Yields null when there is no content item or no authors string;
                        // otherwise the author label resource, a space and the authors.
                        val authors = viewModel.contentItem.value?.authorsString()
                        if (authors != null) {
                            FormattedText(
                                StringResource(R.string.show_book_author, null),
                                " ",
                                authors
                            )
                        } else null
                    }
                    2 -> {
                        // Ratings are complete when the content rating is above 0 and the narrator
                        // rating is absent or above 0: 4 with null gives true, 4 with 0 gives
                        // false.
                        val rating = viewModel.contentRating.value.toInt()
                        val narrator = viewModel.narratorRating.value
                        rating > 0 && (narrator == null || narrator > 0)
                    }
                    10 -> {
                        // A filled preview with a blank full review passes at once; otherwise the
                        // full review must be non-blank and the name valid.
                        val previewFilled = !viewModel.reviewPreviewField.currentText().isBlank()
                        if (previewFilled && viewModel.reviewFullField.currentText().isBlank()) {
                            true
                        } else {
                            // The name only has to be valid when the name field is shown
                            val nameValid = if (viewModel.showNameField.value) {
                                val nameField = viewModel.nameField
                                !(nameField.currentText().isBlank() || nameField.isError.value)
                            } else true
                            nameValid && !viewModel.reviewFullField.currentText().isBlank()
                        }
                    }
                    11 -> {
                        // True when the current profile, or its name, is missing or blank.
                        val name = viewModel.userSession().currentProfile()?.name
                        name == null || name.isBlank()
                    }
                    8 -> viewModel.reviewPreviewField.currentText()
                    7 -> viewModel.reviewFullField.currentText()
                    4 -> viewModel.nameField.currentText()
                    else -> {
                        // Any remaining id returns the content item's title, or an empty string
                        // until the item is loaded.
                        val contentItem = viewModel.contentItem.value
                        contentItem?.title.orEmpty()
                    }
                }
            }
        }
    }
    private companion object {
        val maxLength: Int = 800
    }
}
