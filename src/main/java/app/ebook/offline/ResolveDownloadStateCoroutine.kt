/*
 * Reduces the exo tracker states of an item's stream URLs, together with the Room store and the
 * active download jobs, to a single DownloadState. It caches that state on the manager and can
 * notify the manager's listeners on the main thread.
 */
package app.ebook.offline

import app.download.DownloadStateNames
import com.quadevo.voxa.shared.utils.offline.DownloadState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Computes the item's state, caches it in exoStates, and optionally tells listeners.
 */
suspend fun resolveDownloadState(
    manager: DownloadManager,
    contentItemId: String,
    streamUrls: List<String>,
    notify: Boolean
): DownloadState {
    val exo = manager.exoDownloadTracker
    // Builds a map from stream index to state name that is used only for the debug log. A
    // duplicated URL gets the index of its first occurrence.
    streamUrls.associate { url ->
        val state = exo.getDownload(url)?.state
        streamUrls.indexOf(url) to DownloadStateNames.stateNames[state]
    }.also {
        Timber.d("${manager.downloadManagerCore.isIdle} $it")
    }
    // The first branch that matches wins. For example, a stream in state 2 counts only while
    // downloads are not paused. With paused downloads, no active job, no complete set and one
    // stream in state 4, the result is COMPLETED_WITH_ERRORS.
    val state = when {
        !manager.contentItemRoomStore.database.contentItemDao().existsContentItem(contentItemId) -> DownloadState.NOT_STARTED
        exo.anyStreamInState(2, streamUrls) && !exo.downloadManager.downloadsPaused -> DownloadState.IN_PROGRESS
        streamUrls.any { id ->
            val download = manager.exoDownloadTracker.getDownload(id)
            download?.let { listOf(0, 7).contains(it.state) } == true
        } && !manager.exoDownloadTracker.downloadManager.downloadsPaused &&
            !manager.exoDownloadTracker.downloadManager.isWaitingForRequirements -> DownloadState.QUEUED
        manager.exoDownloadHelper.activeDownloadJobs[contentItemId]?.isActive == true -> DownloadState.QUEUED
        exo.allStreamsDownloaded(streamUrls) -> DownloadState.COMPLETED_WITH_SUCCESS
        else -> when {
            exo.anyStreamInState(4, streamUrls) -> DownloadState.COMPLETED_WITH_ERRORS
            exo.anyStreamDownloading(streamUrls) -> DownloadState.PAUSED
            else -> when {
                !manager.contentItemRoomStore.database.contentItemDao().existsContentItem(contentItemId) -> DownloadState.NOT_STARTED
                else -> DownloadState.PAUSED
            }
        }
    }

    // Cached before notifying, so listeners that read exoStates see the new state.
    manager.exoStates[contentItemId] = ExoDownloadStateWrapper(state, streamUrls)

    if (notify) {
        // Listeners are called one after another on Main. Afterwards the function returns on the
        // caller's context.
        withContext(Dispatchers.Main) {
            manager.listeners.forEach { listener ->
                listener.get()?.onDownloadStateChangedSuspend(contentItemId, state)
            }
        }
    }

    return state
}
