/*
 * Runs one of three review actions by id: show the discard dialog, submit the rating, or save the
 * typed name and review. Submission reads savedName and savedReview rather than the fields, so
 * edits reach the request only after the save branch has stored them.
 */
package app.rating

import app.rating.CreateRatingViewModel
import com.quadevo.voxa.data.models.CreateRatingRequest
import com.quadevo.voxa.data.models.CreateRatingRequestWrapper

class ReviewActionRef(
    private val id: Int,
    private val receiver: CreateRatingViewModel,
) : () -> Unit {
    override fun invoke() {
        when (id) {
            0 -> {
                receiver.discardDialogVisible.value = true
            }
            1 -> {
                // A review that is blank after trimming is sent as null.
                val request = CreateRatingRequest(
                    receiver.contentRating.value.toInt(),
                    receiver.narratorRating.value,
                    receiver.savedReview?.trim()?.takeIf { !it.isBlank() },
                    receiver.contentItemName
                )
                val wrapper = CreateRatingRequestWrapper(request).also {
                    // A blank name is likewise sent as null.
                    it.name = receiver.savedName?.trim()?.takeIf { n -> !n.isBlank() }
                    it.contentItemId = receiver.contentItemId
                }
                receiver.runWithLoading(false, SubmitRatingJob(receiver, wrapper, null))
            }
            else -> {
                // Trimmed values go to the view model, to savedStateHandle under fixed keys, and
                // back into the fields; the preview is overwritten with the full review.
                val nameValue = receiver.nameField.currentText().trim()
                val reviewValue = receiver.reviewFullField.currentText().trim()
                receiver.savedName = nameValue
                receiver.savedStateHandle.set("create-rating-saved-name", nameValue)
                receiver.savedReview = reviewValue
                receiver.savedStateHandle.set("create-rating-saved-review", reviewValue)
                receiver.nameField.setText(nameValue)
                receiver.reviewFullField.setText(reviewValue)
                receiver.reviewPreviewField.setText(reviewValue)
                receiver.discardDialogVisible.value = false
            }
        }
    }
}
