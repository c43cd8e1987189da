package app.usecase.rating

import app.ui.fragment.AlertDialogConfig
import com.quadevo.voxa.data.models.ContentType

/**
 * The confirm button of `RatingManager.deleteRating` (its onPositiveButtonClick). Hands a
 * [DeleteRatingCoroutine] built from the captured arguments to [onConfirm].
 */
class DeleteRatingAction(
    private val onConfirm: (suspend () -> Unit) -> Unit,
    private val contentId: String,
    private val index: Int,
    private val ratingManager: RatingManager,
    private val contentType: ContentType,
    private val onDismiss: () -> Unit,
    private val onError: (AlertDialogConfig) -> Unit,
) : () -> Unit {
    /**
     * Nothing is deleted here. The coroutine is only built and passed to onConfirm, which decides
     * when it runs. onDismiss becomes its success callback, and onError receives the
     * deleted-rating confirmation dialog.
     */
    override fun invoke() {
        onConfirm(DeleteRatingCoroutine(contentId, index, ratingManager, contentType, onDismiss, onError))
    }
}
