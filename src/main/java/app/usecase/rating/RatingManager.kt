package app.usecase.rating

import app.network.StringResource
import app.sync.ContentItemSyncer
import app.ui.fragment.AlertDialogConfig
import app.ui.fragment.ViewModelCallbacks
import app.usecase.DeleteRatingUseCase
import app.usecase.ReportRatingUseCase
import com.quadevo.voxa.R
import com.quadevo.voxa.data.models.ContentType

/**
 * Reporting and deleting ratings from a screen: each asks for confirmation through [origin]
 * (an alert), runs the request through the screen's navigationAction once confirmed, and shows
 * the outcome through [origin] again.
 */
class RatingManager(
    val reportRatingUseCase: ReportRatingUseCase,
    val deleteRatingUseCase: DeleteRatingUseCase,
    val contentCache: ContentItemSyncer,
) {
    /** Reports rating [ratingId] (its author, with [isUserReport]). */
    fun reportRating(
        ratingId: Int,
        origin: (ViewModelCallbacks) -> Unit,
        navigationAction: (suspend () -> Unit) -> Unit,
        isUserReport: Boolean = false,
        onSuccess: () -> Unit = {},
    ) {
        origin(
            AlertDialogConfig(
                title = StringResource(
                    if (isUserReport) R.string.dialog_title_report_user else R.string.dialog_title_report_rating,
                    null
                ),
                message = StringResource(R.string.dialog_msg_report_rating, null),
                positiveButtonRes = R.string.dialog_btn_report,
                negativeButtonRes = android.R.string.cancel,
                onPositiveClick = ReportRatingAction(navigationAction, this, ratingId, onSuccess, origin),
            )
        )
    }

    /** Deletes the user's rating [ratingId] of the item; the item is fetched again afterwards. */
    fun deleteRating(
        ratingId: Int,
        contentItemId: String,
        contentType: ContentType,
        origin: (ViewModelCallbacks) -> Unit,
        navigationAction: (suspend () -> Unit) -> Unit,
        onSuccess: () -> Unit,
    ) {
        origin(
            AlertDialogConfig(
                title = StringResource(R.string.dialog_title_delete_rating, null),
                message = StringResource(R.string.dialog_msg_delete_rating, null),
                positiveButtonRes = R.string.rating_menu_delete,
                negativeButtonRes = android.R.string.cancel,
                onPositiveClick = DeleteRatingAction(navigationAction, contentItemId, ratingId, this, contentType, onSuccess, origin),
            )
        )
    }
}
