package app.usecase.rating

import app.ui.fragment.AlertDialogConfig
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference to `onPositiveButtonClick` of `reportRating`. Hands a
 * [ReportRatingCoroutine] built from the captured arguments to [onConfirm].
 */
class ReportRatingAction(
    private val onConfirm: (suspend () -> Unit) -> Unit,
    private val ratingManager: RatingManager,
    private val index: Int,
    private val onSuccess: () -> Unit,
    private val onResult: (AlertDialogConfig) -> Unit,
) : FunctionReferenceImpl(0, RatingManager::class.java, "onPositiveButtonClick", "reportRating\$onPositiveButtonClick(Lkotlin/jvm/functions/Function1;Lcom/quadevo/voxa/shared/utils/rating/RatingManager;ILkotlin/jvm/functions/Function0;Lkotlin/jvm/functions/Function1;)V", 0), Function0<Unit> {

    /**
     * This only builds the coroutine and hands it to onConfirm. Reporting happens when onConfirm
     * runs it, with the same index.
     */
    override fun invoke() {
        onConfirm(ReportRatingCoroutine(ratingManager, index, onSuccess, onResult))
    }
}
