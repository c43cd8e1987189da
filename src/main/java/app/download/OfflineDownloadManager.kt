package app.download

import android.content.Context
import android.util.Pair
import androidx.media3.common.Format
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.offline.DownloadService
import app.cache.VolatileMemoryCache
import app.diagnostics3.DiagnosticsReporter
import app.ebook.offline.OfflineContentManager
import app.locale3.BugsnagReporter
import app.offline.OfflineMetadataRepository
import app.player.MediaItemBuilder
import app.sync.ContentItemSyncer
import app.ui.fragment.ViewModelCallbacks
import app.usecase.ClearOfflineContentUseCase
import app.usecase.GetAudiobookChaptersWithDrmTokenUseCase
import app.usecase.GetChapterDrmTokenUseCase
import app.usecase.GetContentItemUseCase
import com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModel.Action
import com.quadevo.voxa.core.player.offline.ExoDownloadService
import com.quadevo.voxa.data.models.Chapter
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.ContentType
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Downloads audiobooks for offline listening through media3's DownloadService (ExoDownloadService)
 * and removes them again. A download fetches the chapters' DRM tokens (ChapterLoader), stores the
 * item, then for each chapter stream prepares a DownloadHelper, fetches the stream's offline
 * license and hands the download request to the service (DownloadStarter), keeping each chapter's
 * license URL and expiry. The ExoDownloadTracker follows the service's downloads; the ebook
 * sibling is EbookDownloadManager. On creation, downloads whose licenses have expired are removed.
 */
class OfflineDownloadManager(
    val appContext: Context,
    val downloadTracker: ExoDownloadTracker,
    val exoHelper: MediaItemBuilder,
    val dataSourceFactory: DataSource.Factory,
    val chapterDrmTokenUseCase: GetChapterDrmTokenUseCase,
    val audiobookDrmTokenUseCase: GetAudiobookChaptersWithDrmTokenUseCase,
    val diagnosticCollector: DiagnosticsReporter,
    val bugsnagReporter: BugsnagReporter,
    val volatileMemoryCache: VolatileMemoryCache,
    val contentItemRoomStore: OfflineMetadataRepository,
    val removeLocalMetadataUseCase: ClearOfflineContentUseCase,
    getContentItemUseCase: GetContentItemUseCase,
    contentInvalidationManager: ContentItemSyncer,
) : OfflineContentManager(getContentItemUseCase, contentInvalidationManager) {
    /** The running download of each item, by content item id (ChapterLoader and what follows). */
    val activeDownloadJobs = ConcurrentHashMap<String, Job>()

    /** The running removal of each item, by content item id (DownloadToggleHandler). */
    val pendingDownloadJobs = ConcurrentHashMap<String, Job>()

    /** Set once the missing-chapters failure has gone to Bugsnag, so it is sent only once. */
    @Volatile
    var noChaptersReported = false

    init {
        launch { ExpiredDownloadsCleaner(this@OfflineDownloadManager)() }
    }

    /**
     * DOWNLOAD, CONTINUE and RETRY start the download of the audiobook unless one is running;
     * CANCEL and DELETE cancel it and remove what was downloaded, at once with isFeatureAllowed,
     * otherwise after the confirmation dialog sent through onBaseCommand. onError gets the string
     * resource of a failure to show; onSuccess runs once the action is done.
     */
    override fun startDownload(
        contentItem: ContentItem,
        action: Action,
        isFeatureAllowed: Boolean,
        onSuccess: suspend () -> Unit,
        onError: (Int) -> Unit,
        onBaseCommand: (ViewModelCallbacks) -> Unit,
    ) {
        require(contentItem.type == ContentType.AUDIOBOOK)

        when (action) {
            Action.DOWNLOAD, Action.CONTINUE, Action.RETRY -> {
                if (activeDownloadJobs[contentItem.id]?.isActive == true) return
                val job = launch(start = CoroutineStart.LAZY) {
                    ChapterLoader(this@OfflineDownloadManager, contentItem, onError, onSuccess)()
                }
                // Recorded before it starts, so the item reads as queued while its chapters load.
                activeDownloadJobs[contentItem.id] = job
                job.invokeOnCompletion(DownloadCancelHandler(this, contentItem, 0))
                job.start()
                handleContentItem(contentItem)
            }
            Action.CANCEL, Action.DELETE -> {
                if (isFeatureAllowed) {
                    deleteDownload(contentItem, onError, onSuccess)
                } else {
                    showActionDialog(action, onBaseCommand, DeleteDownloadAction(this, contentItem, onError, onSuccess))
                }
            }
        }
    }

    /**
     * Cancels the item's running download and removes its downloaded streams and stored metadata
     * (DownloadToggleHandler); a removal already running for the item is left to finish.
     */
    fun deleteDownload(item: ContentItem, onError: (Int) -> Unit, onSuccess: suspend () -> Unit) {
        if (pendingDownloadJobs[item.id]?.isActive == true) return
        val job = launch(start = CoroutineStart.LAZY) {
            DownloadToggleHandler(this@OfflineDownloadManager, item, onError, onSuccess)()
        }
        pendingDownloadJobs[item.id] = job
        job.invokeOnCompletion(DownloadCancelHandler(this, item, 1))
        job.start()
    }

    /** Cancels every running download and has the download service remove all downloads. */
    fun removeAllDownloads() {
        activeDownloadJobs.values.forEach { it.cancel() }
        DownloadService.sendRemoveAllDownloads(appContext, ExoDownloadService::class.java, true)
    }

    /** Prepares the download helper (loads the stream's manifest) and returns it once ready. */
    suspend fun awaitDrmLicense(downloadHelper: DownloadHelper): DownloadHelper =
        suspendCancellableCoroutine { continuation ->
            downloadHelper.prepare(object : DownloadHelper.Callback {
                override fun onPrepared(helper: DownloadHelper) {
                    continuation.resume(helper)
                }

                override fun onPrepareError(helper: DownloadHelper, e: IOException) {
                    continuation.resumeWithException(e)
                }
            })
        }

    /** The first format of the prepared stream that carries DRM data, or null if none does. */
    fun findDrmFormat(downloadHelper: DownloadHelper): Format? {
        for (periodIndex in 0 until downloadHelper.periodCount) {
            val trackGroups = downloadHelper.getTrackGroups(periodIndex)
            for (groupIndex in 0 until trackGroups.length) {
                val group = trackGroups[groupIndex]
                for (trackIndex in 0 until group.length) {
                    val format = group.getFormat(trackIndex)
                    if (format.drmInitData != null) return format
                }
            }
        }
        return null
    }

    /**
     * Keeps the license URL of the chapter for offline playback: the license server named in the
     * stream's DRM data, else the one the chapter list gave with the DRM tokens. With neither,
     * nothing is stored.
     */
    suspend fun storeLicenseUrl(chapter: Chapter, format: Format) {
        val drmInitData = format.drmInitData
        val licenseUrl = (0 until (drmInitData?.schemeDataCount ?: 0))
            .firstNotNullOfOrNull { drmInitData!![it].licenseServerUrl }
            ?: volatileMemoryCache.chapterTokens.lastOrNull { it.url == chapter.url }?.widevineLicenseUrl
            ?: return
        chapter.licenseUrl = licenseUrl
        contentItemRoomStore.database.chapterDao().updateLicenseUrl(licenseUrl, chapter.id)
    }

    /**
     * Keeps when the chapter's offline license expires: now plus the license's remaining seconds
     * (the first of the pair). Without a duration, nothing is stored.
     */
    suspend fun storeLicenseExpiration(licenseDuration: Pair<*, *>?, chapter: Chapter) {
        val remainingSeconds = licenseDuration?.first as? Long ?: return
        val now = System.currentTimeMillis()
        // An unlimited license (Long.MAX_VALUE seconds) saturates instead of overflowing.
        val expiration = now + TimeUnit.SECONDS.toMillis(remainingSeconds).coerceAtMost(Long.MAX_VALUE - now)
        chapter.licenseExpirationTimestamp = expiration
        contentItemRoomStore.database.chapterDao().updateLicenseExpirationTimestamp(expiration, chapter.id)
    }
}
