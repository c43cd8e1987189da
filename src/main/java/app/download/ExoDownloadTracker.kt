/*
 * Keeps an in-memory view of media3's download state for the app's content items and turns it into
 * progress figures, completion notifications and listener calls. At construction it adds a
 * DownloadManagerListener to the manager and launches a DownloadSyncJob on its own scope.
 * DownloadStartCoroutine calls registerDownload, then postOperation, then handleDownloadCompleted,
 * in that order, because the last two find the item only once registerDownload has cached it. Each
 * query takes a content item's stream URLs and looks each one up in downloadsByUri.
 */
package app.download

import analytics.AnalyticsTracker
import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadIndex
import androidx.media3.exoplayer.offline.DownloadManager
import app.locale3.BugsnagReporter
import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Bugsnag
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.EntityId
import app.network.StringResource
import app.offline.OfflineMetadataRepository
import java.io.File
import java.lang.ref.WeakReference
import java.time.Instant
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.DebugLog
import app.notification.NotificationHelper
import app.ebook.offline.OfflineDownloadController

/**
 * Tracks the audiobook (ExoPlayer) downloads: keeps in-memory maps of downloads keyed by URI and of
 * content items keyed by the id stored as UTF-8 request data, and tells its listeners (held
 * weakly, called on the main thread) of changes.
 */
class ExoDownloadTracker(
    private val appContext: Context,
    val downloadManager: DownloadManager,
    private val contentItemRoomStore: OfflineMetadataRepository,
    private val exoDownloadNotificationHelper: DownloadNotifier,
    private val analyticsManager: AnalyticsTracker,
    private val downloadDirectory: File,
    private val downloadStorageRequirementsChecker: OfflineDownloadController,
    private val bugsnagManager: BugsnagReporter,
    private val voxaNotificationManager: NotificationHelper,
) : CoroutineScope {

    /**
     * A SupervisorJob, so a failure in one coroutine launched on this scope does not cancel the
     * others.
     */
    private val job = SupervisorJob()

    val listeners = CopyOnWriteArraySet<WeakReference<DownloadListener>>()
    /**
     * Concurrent maps, because coroutines on Dispatchers.Default write them while other callers
     * read them; neither accepts null keys or values.
     */
    val downloadsByUri: MutableMap<Uri, Download> = ConcurrentHashMap()
    /**
     * Entries are only ever added, in registerDownload, and never removed in this class.
     */
    private val contentItemsById: MutableMap<String, ContentItem> = ConcurrentHashMap()

    val downloadIndex: DownloadIndex = downloadManager.downloadIndex

    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        downloadManager.addListener(DownloadManagerListener(this))
        // job is initialised above this block, so the coroutineContext getter already has it when
        // launch runs here, and the sync job runs on Dispatchers.Default.
        launch { DownloadSyncJob(this@ExoDownloadTracker).run() }
    }

    /** Tells the listeners that the item changed, e.g. once it is stored for offline use. */
    fun postOperation(contentItem: ContentItem) {
        // Posted to the main looper so that listeners run on the UI thread; a reference that has
        // been cleared is skipped but stays in the set.
        mainHandler.post {
            listeners.forEach { it.get()?.onContentItemChanged(contentItem) }
        }
    }

    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Default

    suspend fun handleDownloadCompleted(download: Download) {
        // Every state other than STATE_COMPLETED returns here, so queued, running and failed
        // changes post nothing.
        if (download.state != Download.STATE_COMPLETED) return

        val contentItem = getContentItem(download.request.data.toString(Charsets.UTF_8)) ?: return

        // Only show notification when ALL streams for the content item are downloaded
        val allStreams = contentItem.ownStreamUrls ?: return
        // Each stream completes on its own. For an item with three streams, the first two
        // completions return here, and only the completion that leaves all three STATE_COMPLETED
        // goes on to notify.
        if (!allStreamsDownloaded(allStreams)) return

        val notificationContent = exoDownloadNotificationHelper.showDownloadNotification(
            appContext,
            this,
            download.request.data.toString(Charsets.UTF_8),
            2131231042,
            StringResource(2132017799, null)
        )
        // Each notification takes a fresh id from the shared counter, so it does not replace one
        // shown earlier.
        val id = voxaNotificationManager.nextNotificationId.getAndIncrement()
        val notificationManager = appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (notificationContent != null) {
            notificationManager.notify(id, notificationContent)
        } else {
            notificationManager.cancel(id)
        }

        // Analytics and the breadcrumb are recorded only on the completion that passed the
        // all-streams check.
        analyticsManager.logDownload(contentItem)
        BugsnagReporter.sendBreadcrumb("exoplayer_download_completed", contentItem, emptyMap<Any, Any>())
    }

    suspend fun registerDownload(download: Download) {
        val downloadUri = download.request.uri
        val contentItemId = download.request.data.toString(Charsets.UTF_8)

        // Replaces any earlier Download under the same URI, so the map keeps the latest state
        // reported.
        downloadsByUri[downloadUri] = download

        // A cached item is not read again. An id the store lacks is not cached, so the store is
        // asked again on that item's next change.
        if (contentItemsById.containsKey(contentItemId)) {
            return
        }

        val contentItem = contentItemRoomStore.getContentItem(EntityId(contentItemId, false))
            ?: return

        contentItemsById[contentItemId] = contentItem
    }

    fun allStreamsDownloaded(streamUrls: List<String>): Boolean {
        // Guards the empty case, where all() would return true.
        if (streamUrls.isEmpty()) return false
        return streamUrls.all { getDownload(it)?.state == Download.STATE_COMPLETED }
    }

    // True if any of the streams is queued or stopped.
    fun anyStreamDownloading(streamUrls: List<String>): Boolean = streamUrls.any {
        getDownload(it)?.state in listOf(Download.STATE_QUEUED, Download.STATE_STOPPED)
    }


    fun getDownload(mediaUrl: String): Download? {
        // The keys are Uri objects, so the URL string is parsed before the lookup.
        return downloadsByUri[Uri.parse(mediaUrl)]
    }

    fun getContentItem(contentItemId: String): ContentItem? {
        return contentItemsById[contentItemId]
    }

    /**
     * Builds one line per tracked download, with its item's title, counts and the chapter's
     * license expiry; the text is sent as a breadcrumb only when status is true.
     */
    fun logDownloads(status: Boolean) {
        val logBuilder = StringBuilder()
        logBuilder.append("=== DOWNLOADS === (count: ${downloadsByUri.size})\n")
        downloadsByUri.forEach { (uri, download) ->
            val contentItemId = download.request.data.toString(Charsets.UTF_8)
            val contentItem = contentItemsById[contentItemId]

            val chapterTitle = contentItem?.ownChapters?.find { it.url == uri.toString() }?.title
            val contentItemTitle = contentItem?.title
            val timestamp = contentItem?.ownChapters?.find { it.url == uri.toString() }?.licenseExpirationTimestamp
            val licenseExpirationUTCFormatted = try {
                contentItem?.ownChapters?.find { it.url == uri.toString() }?.licenseExpirationTimestamp?.let { Instant.ofEpochMilli(it).toString() }
            } catch (e: Throwable) {
                DebugLog.log()
            }
            val total = contentItem?.ownStreamUrls?.size
            // Counts the item's streams that have any Download entry, in any state, against total.
            val inDownloads = contentItem?.ownStreamUrls?.count { streamUrl -> getDownload(streamUrl) != null }
            val downloadState = DownloadStateNames.stateNames[download.state]
            val keySetId = download.request.keySetId?.toString(Charsets.UTF_8)

            logBuilder.append(
                "-> contentItemTitle: $contentItemTitle | total: $total | inDownloads $inDownloads | downloadState: $downloadState | chapterTitle: $chapterTitle | licenseExpirationUTCTimestamp: $timestamp | licenseExpirationUTCFormatted: $licenseExpirationUTCFormatted | keySetId: $keySetId\n"
            )
        }
        logBuilder.append("=== END DOWNLOADS ===\n")

        val logString = logBuilder.toString()

        if (status) {
            val metaData = mapOf(
                "load_log" to logString
            )

            Bugsnag.leaveBreadcrumb(
                "exoplayer_downloaded_chapters_loaded",
                metaData,
                BreadcrumbType.LOG
            )
        }
    }

    fun downloadProgress(streamUrls: List<String>): Float {
        val downloads =  streamUrls.map { getDownload(it) }
        val completedCount = downloads.count { download -> download?.state == Download.STATE_COMPLETED }

        val downloadingStream = downloads.find { download -> download?.state == Download.STATE_DOWNLOADING }
        // Each stream weighs 1/n. With four streams, two completed and one at 50%, the result is 2
        // × 0.25 + 0.5 × 0.25 = 0.625. Only the first downloading stream found adds its share.
        val segmentWeight = 1.0f / streamUrls.size
        val downloadingProgress = if (downloadingStream != null) {
            ((downloadingStream.percentDownloaded / 100f) * segmentWeight)
        } else 0.0f

        return ((completedCount * segmentWeight) + downloadingProgress).coerceAtMost(1.0f)
    }

    /**
     * Streams that have no Download never match.
     */
    fun anyStreamInState(downloadState: Int, streamUrls: List<String>): Boolean = streamUrls.any { getDownload(it)?.state == downloadState }
}
