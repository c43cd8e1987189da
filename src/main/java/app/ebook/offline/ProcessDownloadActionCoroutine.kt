package app.ebook.offline

import app.network.PriceFormat
import app.network.StringResource
import app.ui.fragment.ViewModelCallbacks
import com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModel
import com.quadevo.voxa.data.models.ContentItem
import kotlinx.coroutines.CoroutineScope
import visits.VisitTracker

/**
 * Runs a download action that needs the remote content (BaseViewModel.performDownloadAction)
 * through the tracker's enforceLimit: the manager's startDownload runs only when the user's plan
 * allows it, otherwise the matching subscription or limit callback does. A failure of the download
 * is shown through showMessage, on the main thread.
 */
class ProcessDownloadActionCoroutine(
    private val visitTracker: VisitTracker,
    private val contentItem: ContentItem,
    private val onSubscriptionOverdue: () -> Unit,
    private val onNoDefaultSubscription: () -> Unit,
    private val onBasicLimitReached: () -> Unit,
    private val onUnlimitedLimitReached: () -> Unit,
    private val onBasicNotAudioBook: () -> Unit,
    private val manager: OfflineContentManager,
    private val action: DownloadIndicatorWithTextModel.Action,
    private val isFeatureAllowed: Boolean,
    private val onSuccess: suspend () -> Unit,
    private val onBaseCommand: (ViewModelCallbacks) -> Unit,
    private val showMessage: (PriceFormat) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        visitTracker.enforceLimit(
            contentItem,
            {
                manager.startDownload(
                    contentItem,
                    action,
                    isFeatureAllowed,
                    onSuccess,
                    { resourceId -> manager.mainHandler.post { showMessage(StringResource(resourceId)) } },
                    onBaseCommand,
                )
            },
            onSubscriptionOverdue,
            onNoDefaultSubscription,
            onBasicLimitReached,
            onUnlimitedLimitReached,
            onBasicNotAudioBook,
        )
    }
}
