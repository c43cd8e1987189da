package app.usecase.rating

import app.ui.fragment.AlertDialogConfig

/**
 * The confirm button of `RatingManager.reportRating` (its onPositiveButtonClick). Hands a
 * [ReportRatingCoroutine] built from the captured arguments to [onConfirm].
 */
class ReportRatingAction(
    private val onConfirm: (suspend () -> Unit) -> Unit,
    private val ratingManager: RatingManager,
    private val index: Int,
    private val onSuccess: () -> Unit,
    private val onResult: (AlertDialogConfig) -> Unit,
) : () -> Unit {

    /**
     * This only builds the coroutine and hands it to onConfirm. Reporting happens when onConfirm
     * runs it, with the same index.
     */
    override fun invoke() {
        onConfirm(ReportRatingCoroutine(ratingManager, index, onSuccess, onResult))
    }
}
