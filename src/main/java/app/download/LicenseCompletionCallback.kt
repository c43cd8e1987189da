package app.download

import android.util.Pair
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.offline.DownloadService
import com.quadevo.voxa.core.player.offline.ExoDownloadService
import com.quadevo.voxa.data.models.ContentItem
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Receives the result of a chapter's LicenseFetchTask. With the license, the chapter's download
 * request (its stream from the prepared helper, tagged with the content item id as UTF-8 data and
 * carrying the license's key set id) goes to ExoDownloadService, the helper is released and the
 * download starter resumes with the license's remaining durations. A failure resumes it with the
 * exception; the starter then releases the helper.
 */
internal class LicenseCompletionCallback(
    private val drmSession: DownloadHelper,
    private val contentItem: ContentItem,
    private val downloadManager: OfflineDownloadManager,
    private val continuation: Continuation<Pair<*, *>?>,
) {
    fun onLicense(keySetId: ByteArray, licenseDuration: Pair<Long, Long>?) {
        try {
            val request = drmSession.getDownloadRequest(contentItem.id.toByteArray(Charsets.UTF_8))
                .copyWithKeySetId(keySetId)
            DownloadService.sendAddDownload(downloadManager.appContext, ExoDownloadService::class.java, request, true)
        } catch (e: Exception) {
            continuation.resumeWithException(e)
            return
        }
        drmSession.release()
        continuation.resume(licenseDuration)
    }

    fun onError(e: Exception) {
        continuation.resumeWithException(e)
    }
}
