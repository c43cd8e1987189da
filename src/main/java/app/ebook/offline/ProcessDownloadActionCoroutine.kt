package app.ebook.offline

import com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModel
import com.quadevo.voxa.data.models.ContentItem
import visits.VisitTracker

/**
 * Runs startDownload through the tracker's enforceLimit, which receives the lifecycle callbacks.
 * shouldForceDownload is passed on as retryOnFailure.
 */
private suspend fun ContentDownloadHelper.processDownloadActionCoroutine(
    actionHandler: VisitTracker?,
    item: ContentItem,
    onSuccessCallback: (Int?) -> Unit,
    onErrorCallback: ((Int?) -> Unit)?,
    onCancelCallback: () -> Unit,
    action: DownloadIndicatorWithTextModel.Action,
    shouldForceDownload: Boolean,
    onStart: () -> Unit,
    onProgress: () -> Unit,
    onComplete: () -> Unit,
    onFailure: () -> Unit,
    onFinish: () -> Unit
) {
    // A null actionHandler throws IllegalArgumentException before any download work starts.
    val handler = requireNotNull(actionHandler)
    // Only wrapped here; startDownload runs when enforceLimit invokes this lambda.
    val processDownloadButtonClick: suspend () -> Unit =
        {
            startDownload(
                contentItem = item,
                action = action,
                retryOnFailure = shouldForceDownload,
                onSuccessCallback = onSuccessCallback,
                onCancelCallback = onCancelCallback,
                onErrorCallback = onErrorCallback
            )
        }

    handler.enforceLimit(
        contentItem = item,
        action = processDownloadButtonClick,
        onStart = onStart,
        onProgress = onProgress,
        onComplete = onComplete,
        onFailure = onFailure,
        onFinish = onFinish
    )
}
