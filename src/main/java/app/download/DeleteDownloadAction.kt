/*
 * Wraps a delete request for one content item as a no-argument function, so callers can run it
 * without knowing which download helper owns the item. Each public constructor records a helper
 * kind next to the helper, and invoke uses that kind to cast the helper back and call its
 * deleteDownload with the stored callbacks.
 */
package app.download

import app.download.OfflineDownloadManager as ExoDownloadHelper
import app.offline2.EbookDownloadManager as ReadiumDownloadHelper
import com.quadevo.voxa.data.models.ContentItem

/**
 * The constructor is private, so each helper kind can only be paired with the matching helper
 * type. This keeps the casts in invoke valid.
 */
internal class DeleteDownloadAction private constructor(
    // 0 for the ExoPlayer helper, 1 for the Readium helper.
    private val helperKind: Int,
    private val downloadManager: Any,
    private val item: ContentItem,
    private val onError: (Int) -> Unit,
    private val onSuccess: suspend () -> Unit,
) : () -> Unit {
    constructor(
        downloadManager: ExoDownloadHelper,
        item: ContentItem,
        onError: (Int) -> Unit,
        onSuccess: suspend () -> Unit,
    ) : this(0, downloadManager, item, onError, onSuccess)

    constructor(
        downloadManager: ReadiumDownloadHelper,
        item: ContentItem,
        onError: (Int) -> Unit,
        onSuccess: suspend () -> Unit,
    ) : this(1, downloadManager, item, onError, onSuccess)

    /**
     * Any kind other than 0 is treated as the Readium helper.
     */
    override fun invoke() {
        when (helperKind) {
            0 -> (downloadManager as ExoDownloadHelper).deleteDownload(
                item = item,
                onError = onError,
                onSuccess = onSuccess,
            )
            else -> (downloadManager as ReadiumDownloadHelper).deleteDownload(
                item = item,
                onError = onError,
                onSuccess = onSuccess,
            )
        }
    }

}
