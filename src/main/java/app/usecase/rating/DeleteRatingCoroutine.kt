/*
 * Carries the captured content id, rating index, manager, content type and callbacks into a
 * suspend lambda. Its steps run in a fixed order after a Success result: dialog, cache sync,
 * listener callbacks, then onSuccess. An Error result ends the call silently, with no dialog, no
 * sync and no onSuccess.
 */
package app.usecase.rating

import app.network.StringResource
import app.ui.fragment.AlertDialogConfig
import app.usecase.DeleteRatingRequest
import com.quadevo.voxa.R
import com.quadevo.voxa.data.models.ContentType
import com.quadevo.voxa.data.models.EntityId
import com.quadevo.voxa.data.models.UseCaseResult

/**
 * Deletes a rating; on success shows the confirmation dialog, refreshes the content item,
 * notifies the registered syncers and calls [onSuccess].
 */
class DeleteRatingCoroutine(
    private val contentId: String,
    private val index: Int,
    private val ratingManager: RatingManager,
    private val contentType: ContentType,
    private val onSuccess: () -> Unit,
    private val onResult: (AlertDialogConfig) -> Unit,
) : suspend () -> Unit {

    override suspend fun invoke(): Unit = run {
        val request = DeleteRatingRequest(contentId, index)
        when (val result = ratingManager.deleteRatingUseCase.execute(request)) {
            is UseCaseResult.Success -> {
                onResult(
                    AlertDialogConfig(
                        null,
                        StringResource(R.string.dialog_msg_rating_deleted, null),
                    )
                )
                // A content type whose apiContentType is null skips the sync but still reaches the
                // listeners and onSuccess.
                contentType.apiContentType?.let { api ->
                    ratingManager.contentCache.scheduleSync(api, EntityId(contentId), false)
                }
                // Each listener entry is a reference whose get() may return null; such entries are
                // skipped.
                for (reference in ratingManager.contentCache.listeners) {
                    reference.get()?.execute()
                }
                onSuccess()
            }

            is UseCaseResult.Error -> Unit
        }
    }
}
