/*
 * Tells every listener of the DownloadManager whose weak reference is still live about one item's
 * new state, one after another, and skips cleared references.
 */
package app.ebook.offline

import com.quadevo.voxa.shared.utils.offline.DownloadState

private suspend fun DownloadManager.notifyStateListenersRetry(
    readiumId: String,
    newState: DownloadState
) {
    listeners.forEach { weakRef ->
        weakRef.get()?.onDownloadStateChangedSuspend(readiumId, newState)
    }
}
