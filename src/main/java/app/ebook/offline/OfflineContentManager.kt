/*
 * Base class for offline content managers, acting as a coroutine scope whose work runs on the main
 * dispatcher. fetchAndEmitResult loads a content item through the use case, can emit a
 * download-state sync event, and passes the loaded item to a callback. handleContentItem and
 * notifyListeners take each registered listener that is still alive and make it recompute the
 * item's download state with notification on. That recomputation depends on the item's type. The
 * companion builds the confirmation dialog for delete and cancel actions.
 */
package app.ebook.offline

import android.os.Handler
import android.os.Looper
import app.network.StringResource
import app.sync.ContentItemDownloadStateChanged
import app.sync.ContentItemSyncer
import app.ui.fragment.AlertDialogConfig
import app.ui.fragment.ViewModelCallbacks
import app.usecase.GetContentItemUseCase
import app.usecase.RequestWrapper
import com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModel
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.ContentType
import com.quadevo.voxa.data.models.EntityId
import com.quadevo.voxa.data.models.UseCaseResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.coroutines.CoroutineContext

abstract class OfflineContentManager(
    val getContentItemUseCase: GetContentItemUseCase,
    val contentInvalidationManager: ContentItemSyncer
) : CoroutineScope {
    /**
     * A SupervisorJob means one failing child coroutine does not cancel its siblings or the scope.
     */
    val scope = SupervisorJob()
    /**
     * The getter combines the job with Dispatchers.Main, so launch blocks in this scope start on
     * the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = scope + Dispatchers.Main

    /**
     * Lets code on other threads post work to the main thread. For example,
     * ProcessDownloadActionCoroutine posts its error messages through it.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * A CopyOnWriteArraySet can be iterated while entries are added or removed. The weak
     * references mean registering a listener does not keep it alive. WeakReference compares by
     * identity, so two references to the same listener count as two entries.
     */
    val stateListeners =
        CopyOnWriteArraySet<WeakReference<ContentDownloadListener>>()

    /**
     * Carries out the download indicator's action on the item. onError gets the string resource of
     * a failure to show; onBaseCommand gets the confirmation dialog, unless isFeatureAllowed.
     */
    abstract fun startDownload(
        contentItem: ContentItem,
        action: DownloadIndicatorWithTextModel.Action,
        isFeatureAllowed: Boolean,
        onSuccess: suspend () -> Unit,
        onError: (Int) -> Unit,
        onBaseCommand: (ViewModelCallbacks) -> Unit,
    )

    /**
     * Builds a request from the item and runs the use case. On success it may emit a sync event
     * and then hands over the fetched data. On error, errorAction gets a string resource id.
     */
    suspend fun fetchAndEmitResult(
        contentItem: ContentItem,
        shouldEmit: Boolean,
        errorAction: (Int) -> Unit,
        onSuccessCallback: suspend (ContentItem) -> Unit
    ) {
        // requireNotNull throws IllegalArgumentException before any request is made if the item's
        // type has no apiContentType.
        val requestWrapper = RequestWrapper(
            requireNotNull(contentItem.type.apiContentType),
            EntityId(contentItem.id),
            contentItem.welrezoId,
            shouldEmit
        )

        (getContentItemUseCase.execute(requestWrapper)).also { result ->
            when (result) {
                is UseCaseResult.Success -> {
                    if (shouldEmit) {
                        // The event is emitted before onSuccessCallback runs, and only when
                        // shouldEmit is true.
                        contentInvalidationManager.events.emit(
                            ContentItemDownloadStateChanged(contentItem.id, true)
                        )
                    }
                    // The callback receives the item returned by the use case, not the contentItem
                    // argument.
                    onSuccessCallback(result.data)
                }

                is UseCaseResult.Error -> {
                    // No-connectivity errors are dropped without a message. Every other Error
                    // subtype reports the same string resource.
                    if (result !is UseCaseResult.Error.NoInternetConnectivityError) {
                        errorAction(2132017793)
                    }
                }
            }
        }
    }

    /**
     * Fire-and-forget: it returns at once, and the notification runs later in this scope on Main.
     */
    fun handleContentItem(contentItem: ContentItem) {
        launch {
            notifyListeners(contentItem) // Notify all registered listeners
        }
    }

    /**
     * Each live listener is cast to DownloadManager and asked to recompute the state with notify
     * set to true, so that manager then informs its own listeners. Listeners are handled one at a
     * time, in order.
     */
    suspend fun notifyListeners(contentItem: ContentItem) {
        stateListeners.forEach { weakRef ->
            val listener = weakRef.get()
            listener?.apply {
                val manager = listener as DownloadManager
                when (contentItem.type) {
                    ContentType.AUDIOBOOK -> {
                        // An audiobook with null ownStreamUrls is skipped for this listener.
                        contentItem.ownStreamUrls?.let {
                            manager.resolveStreamDownloadState(
                                contentItemId = contentItem.id,
                                streamUrls = it,
                                true
                            )
                        }
                    }

                    ContentType.EBOOK -> {
                        contentItem.id.let { id ->
                            val contentIdCaptured = id // Capture the contentItem.id here
                            // The state is computed on Dispatchers.Default. The loop waits for it
                            // to finish before moving to the next listener.
                            withContext(Dispatchers.Default) {
                                manager.getDownloadState(contentIdCaptured, true)
                            }
                        }
                    }

                    else -> { /* no operation */
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Only DELETE and CANCEL are handled. Any other action throws IllegalStateException before
         * onBaseCommand is called.
         */
        fun showActionDialog(
            action: DownloadIndicatorWithTextModel.Action,
            onBaseCommand: (AlertDialogConfig) -> Unit,
            onDeleteConfirmed: () -> Unit
        ) {

            val titleRes: Int
            val messageRes: Int
            val actionTextRes: Int

            when (action) {
                DownloadIndicatorWithTextModel.Action.DELETE -> {
                    titleRes = 2132017791
                    messageRes = 2132017790
                    actionTextRes = 2132017792
                }

                DownloadIndicatorWithTextModel.Action.CANCEL -> {
                    titleRes = 2132017789
                    messageRes = 2132017788
                    actionTextRes = 2132017349
                }

                else -> throw IllegalStateException("Unexpected action")
            }

            // The positive button calls onDeleteConfirmed for both DELETE and CANCEL. The negative
            // button gets no handler here.
            onBaseCommand(
                AlertDialogConfig(
                    title = StringResource(resourceId = titleRes),
                    message = StringResource(resourceId = messageRes),
                    negativeButtonRes = 2132017183,
                    positiveButtonRes = actionTextRes,
                    onPositiveClick = {
                        onDeleteConfirmed()
                    },
                )
            )
        }
    }
}
