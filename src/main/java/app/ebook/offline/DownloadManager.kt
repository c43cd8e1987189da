package app.ebook.offline

import app.download.DownloadNotifier
import app.download.ExoDownloadTracker
import app.download.OfflineDownloadManager
import app.offline.OfflineMetadataRepository
import app.offline2.EbookDownloadManager
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.ContentType
import com.quadevo.voxa.shared.utils.offline.DownloadState
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.coroutines.CoroutineContext
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.DebugLog
import androidx.media3.exoplayer.offline.DownloadManager as ExoDownloadManager

/**
 * Tracks download state for audiobooks in exoStates, together with their stream URLs, and for
 * ebooks in readiumStates. It relays progress and state changes to weakly held listeners.
 * (Kotlin, so that Kotlin callers can call its suspending members.)
 */
class DownloadManager(
    val exoDownloadTracker: ExoDownloadTracker,
    val exoDownloadHelper: OfflineDownloadManager,
    val readiumDownloadHelper: EbookDownloadManager,
    val contentItemRoomStore: OfflineMetadataRepository,
    val downloadManagerCore: ExoDownloadManager,
    exoDownloadNotificationHelper: DownloadNotifier,
) : app.download.DownloadListener, ContentDownloadListener, CoroutineScope {
    // Parent job of every coroutine launched on this scope. All of them run on the IO dispatcher.
    val job: Job = Job()

    // Weak references let listeners be collected without unregistering. Copy-on-write lets
    // notification loops run while listeners are added or removed.
    val listeners = CopyOnWriteArraySet<WeakReference<DownloadListener>>()
    val exoStates = ConcurrentHashMap<String, ExoDownloadStateWrapper>()
    val readiumStates = ConcurrentHashMap<String, DownloadState>()

    init {
        // Registered by weak reference with every source, so none of them keeps this manager
        // alive.
        exoDownloadTracker.listeners.add(WeakReference(this))
        exoDownloadHelper.stateListeners.add(WeakReference(this))
        readiumDownloadHelper.stateListeners.add(WeakReference(this))
        exoDownloadNotificationHelper.listeners.add(WeakReference(this))
    }

    // Built on each call from the shared job plus the IO dispatcher.
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.IO

    override fun onContentItemChanged(contentItem: ContentItem) {
        // Items without their own stream URLs are ignored. Otherwise the work runs asynchronously
        // and this returns at once.
        val urls = contentItem.ownStreamUrls ?: return
        launch { resolveContentItemState(contentItem, urls) }
    }

    override fun onDownloadsUpdated() {}

    override fun onDownloadsStopped() {
        // Runs asynchronously on this scope and returns at once.
        launch { forEachEntry() }
    }

    /**
     * Listeners whose weak references were cleared are skipped, not removed.
     */
    fun notifyProgress(contentItemId: String, progress: Float) {
        listeners.forEach { it.get()?.onDownloadProgress(contentItemId, progress) }
    }

    override fun onDownloadRemoved(contentItemId: String) {
        DebugLog.log()
        // An unknown download, or any state besides those two, reports NOT_STARTED.
        val exoState = when (exoDownloadTracker.getDownload(contentItemId)?.state) {
            3 -> DownloadState.COMPLETED_WITH_SUCCESS // completed
            4 -> DownloadState.COMPLETED_WITH_ERRORS // failed
            else -> DownloadState.NOT_STARTED
        }
        listeners.forEach { it.get()?.onDownloadStateChanged(contentItemId, exoState) }
        // This is the live map, not a snapshot. Its iterator is weakly consistent, so concurrent
        // updates may or may not be seen.
        // The removed id is matched against stream URLs. Only the first item listing it is
        // updated; when no item lists it, nothing else is done.
        val first = exoStates.entries.firstOrNull { it.value.streamUrls.contains(contentItemId) } ?: return
        launch { resolveEntry(first.key, first) }
    }

    /**
     * Held only weakly. The caller must keep its own reference or events stop arriving.
     */
    fun addListener(listener: DownloadListener) {
        listeners.add(WeakReference(listener))
    }

    /**
     * Returns the cached state when there is one. On a miss, ebooks and audiobooks with stream
     * URLs are resolved on the IO dispatcher; everything else gives NOT_STARTED.
     */
    suspend fun getDownloadState(contentItem: ContentItem): DownloadState {
        val cached = when (contentItem.type) {
            ContentType.EBOOK -> readiumStates[contentItem.id]
            ContentType.AUDIOBOOK -> exoStates[contentItem.id]?.downloadState
            else -> null
        }
        if (cached != null) return cached

        return when (contentItem.type) {
            ContentType.EBOOK -> withContext(Dispatchers.IO) { getDownloadState(contentItem.id, false) }
            ContentType.AUDIOBOOK -> {
                val urls = contentItem.ownStreamUrls ?: return DownloadState.NOT_STARTED
                resolveStreamDownloadState(contentItem.id, urls, false)
            }
            else -> DownloadState.NOT_STARTED
        }
    }

    /**
     * notify is passed through unchanged to the resolving coroutine.
     */
    suspend fun resolveStreamDownloadState(contentItemId: String, streamUrls: List<String>, notify: Boolean): DownloadState =
        withContext(Dispatchers.IO) { resolveDownloadState(this@DownloadManager, contentItemId, streamUrls, notify) }

    /**
     * Remaining license days, or null when the type is unsupported, the metadata or chapters are
     * absent, or the computation throws.
     */
    fun getLicenseRemainingDays(contentItem: ContentItem): Long? {
        val expiration: Long = when (contentItem.type) {
            // Chapters without a timestamp are left out.
            ContentType.AUDIOBOOK -> {
                val ownChapters = contentItem.ownChapters ?: return null
                try {
                    // The earliest chapter licence to expire ends the download.
                    ownChapters.mapNotNull { it.licenseExpirationTimestamp }.min()
                } catch (e: Exception) {
                    // No usable expiration: remaining days stay unknown
                    return null
                }
            }
            ContentType.EBOOK -> contentItem.ebookOfflineMetadata?.licenseExpirationTimestamp ?: return null
            else -> return null
        }
        // A past expiry clamps to 0 ms, so the result is 0 days rather than negative. Example: an
        // expiry 1,000 ms in the past gives 0 days.
        val remainingMs = (expiration - System.currentTimeMillis()).coerceAtLeast(0L)
        return remainingMs.toDuration(DurationUnit.MILLISECONDS).toLong(DurationUnit.DAYS)
    }

    fun removeListener(listener: DownloadListener) {
        // The set stores WeakReference wrappers, so removal has to match by the referenced
        // listener rather than by the wrapper.
        listeners.removeIf { it.get() == listener }
    }
}
