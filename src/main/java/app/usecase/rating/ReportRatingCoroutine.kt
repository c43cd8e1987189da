/*
 * Wraps one report of the rating at index in a suspend lambda. On an Error result it returns
 * without a dialog and without calling onSuccess.
 */
package app.usecase.rating

import app.network.StringResource
import app.ui.fragment.AlertDialogConfig
import com.quadevo.voxa.R
import com.quadevo.voxa.data.models.UseCaseResult

/**
 * Reports a rating; on success shows the confirmation dialog and calls [onSuccess].
 */
class ReportRatingCoroutine(
    private val ratingManager: RatingManager,
    private val index: Int,
    private val onSuccess: () -> Unit,
    private val onResult: (AlertDialogConfig) -> Unit,
) : suspend () -> Unit {

    override suspend fun invoke(): Unit = run {
        // Only index is passed to the use case; unlike rating deletion there is no content id,
        // cache sync or listener step.
        when (val result = ratingManager.reportRatingUseCase.execute(index)) {
            is UseCaseResult.Success -> {
                onResult(
                    AlertDialogConfig(
                        null,
                        StringResource(R.string.dialog_msg_rating_reported, null),
                    )
                )
                onSuccess()
            }

            is UseCaseResult.Error -> Unit
        }
    }
}
