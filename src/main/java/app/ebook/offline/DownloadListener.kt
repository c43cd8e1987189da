package app.ebook.offline

import com.quadevo.voxa.shared.utils.offline.DownloadState

/**
 * Receives download progress and state changes, keyed by content item id. The suspending state
 * callback does nothing unless a listener overrides it.
 */
interface DownloadListener {
    suspend fun onDownloadStateChangedSuspend(contentItemId: String, downloadState: DownloadState) {}

    fun onDownloadProgress(contentItemId: String, progress: Float)

    fun onDownloadStateChanged(contentItemId: String, downloadState: DownloadState)
}
