package app.offline2

import analytics.AnalyticsTracker
import android.content.Context
import ebook.cache.EbookCacheMetadataEntity
import app.ebook.offline.OfflineDownloadController
import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Bugsnag
import com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModel.Action
import com.quadevo.voxa.core.reader.offline.ReadiumDownloadHelper.DownloadScope
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.ContentType
import com.quadevo.voxa.data.models.EbookOfflineMetadata
import com.quadevo.voxa.data.models.UseCaseResult
import com.quadevo.voxa.shared.utils.offline.Scope
import app.sync.ContentItemSyncer
import app.ui.fragment.ViewModelCallbacks
import java.io.File
import java.time.Instant
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import licensecache.ReadiumLicenseCacheRoomStore
import logging.DebugLog
import app.ebook.offline.OfflineContentManager
import org.json.JSONObject
import org.readium.r2.lcp.LcpService
import org.readium.r2.lcp.license.model.LicenseDocument
import org.readium.r2.lcp.license.model.components.lcp.Rights
import okhttp3.ResponseBody
import org.readium.r2.shared.extensions.toList
import app.persistence.SharedPrefsPersistence
import app.locale3.BugsnagReporter
import app.download.DeleteDownloadAction
import app.offline.OfflineMetadataRepository
import app.usecase.ClearOfflineContentUseCase
import app.usecase.FetchContentUseCase2
import app.usecase.GetContentItemUseCase
import app.usecase.GetEbookLicenseRequest

class EbookDownloadManager(
    val appContext: Context,
    private val getEbookLicenseUseCase: FetchContentUseCase2,
    private val removeContentItemMetadataFromLocalUseCase: ClearOfflineContentUseCase,
    sharedPrefsPersistence: SharedPrefsPersistence,
    private val contentItemRoomStore: OfflineMetadataRepository,
    private val readiumLicenseCacheRoomStore: ReadiumLicenseCacheRoomStore,
    private val bugsnagManager: BugsnagReporter,
    private val lcpService: LcpService,
    private val downloadStorageRequirementsChecker: OfflineDownloadController,
    private val analyticsManager: AnalyticsTracker,
    getContentItemUseCase: GetContentItemUseCase,
    contentInvalidationManager: ContentItemSyncer,
) : OfflineContentManager(getContentItemUseCase, contentInvalidationManager) {
    var downloadTask: ContentItemRequest? = null
    var removalTask: ContentItemRequest? = null

    // The downloads' folder is created when first used: the storage check reads its free space.
    private val offlineDirectory by lazy(LazyThreadSafetyMode.SYNCHRONIZED, DownloadDirectoryProvider(this, 1))
    private val cacheDirectory by lazy(LazyThreadSafetyMode.SYNCHRONIZED, DownloadDirectoryProvider(this, 0))

    // Progress of the running offline downloads (0 to 1) by content item id.
    val downloadProgress = mutableMapOf<String, Float>()

    private val cleanupJob: Job?

    init {
        // One timestamp is taken so both cleanup passes use the same expiry cutoff.
        val now = System.currentTimeMillis()
        cleanupJob = launch {
            removeExpiredCachedItems(now)
            removeExpiredDownloads(now)
        }
    }

    /**
     * Starts or removes the download of [contentItem], depending on the incoming [Action].
     *
     * @param contentItem [ContentItem] to be processed, must be an ebook
     * @param action Action requested by the download indicator
     * @param isFeatureAllowed Removes the download directly instead of asking for confirmation first
     * @param onSuccess Called once the action completed
     * @param onError Gets the string resource of a failed download, to show
     * @param onBaseCommand Receives the commands of the confirmation dialog
     */
    override fun startDownload(
        contentItem: ContentItem,
        action: Action,
        isFeatureAllowed: Boolean,
        onSuccess: suspend () -> Unit,
        onError: (Int) -> Unit,
        onBaseCommand: (ViewModelCallbacks) -> Unit,
    ) {
        require(contentItem.type == ContentType.EBOOK)

        when (action) {
            Action.CONTINUE, Action.DOWNLOAD, Action.RETRY -> {
                // Only one download runs at a time; a request made while another download or a
                // removal is active returns with no callback.
                if (downloadTask?.job?.isActive == true) return
                if (removalTask?.job?.isActive == true) return
                // Download actions that arrive while the startup cleanup is still running are
                // dropped without calling onSuccess or onError.
                if (cleanupJob?.isActive != true) {
                    launch {
                        // Records this coroutine's Job so the isActive checks above see the
                        // running download. A finished task is never cleared, but its Job is no
                        // longer active.
                        downloadTask = ContentItemRequest(contentItem.id, coroutineContext[Job])
                        // The item is fetched and stored first (runItemAction), then its licence
                        // and publication are acquired (downloadItem).
                        DownloadAndSaveContinuation(this@EbookDownloadManager, contentItem, { onError(2132017793) }, onSuccess)
                            .invoke(this)
                    }
                }
            }
            Action.CANCEL, Action.DELETE -> {
                // Only a running removal blocks CANCEL and DELETE; an active download does not.
                if (removalTask?.job?.isActive == true) return
                if (isFeatureAllowed) {
                    startDownloadJob(contentItem, onSuccess)
                } else {
                    // Without isFeatureAllowed, the item is cleared only after the dialog
                    // confirms (deleteDownload: a running download of it is cancelled first).
                    showActionDialog(action, onBaseCommand, DeleteDownloadAction(this, contentItem, onError, onSuccess))
                }
            }
            else -> Unit
        }
    }

    /**
     * Removes the downloaded ebook and its stored metadata (DeleteDownloadAction): a running download
     * of it is cancelled first, then the item is fetched and its files and metadata removed
     * (CancelExistingDownloadContinuation); onError gets the string resource of a failure.
     */
    fun deleteDownload(item: ContentItem, onError: (Int) -> Unit, onSuccess: suspend () -> Unit) {
        if (removalTask?.job?.isActive == true) return
        val job = launch(block = CancelExistingDownloadContinuation(this, item, { onError(2132017793) }, onSuccess))
        job.invokeOnCompletion(ClearJobCallback(this, 1))
        removalTask = ContentItemRequest(item.id, job)
    }

    /**
     * Fetches [item] again (stored on the device with [saveToLocal], which also tells the download
     * state listeners) and runs [block] on the fresh item; a failed fetch goes to [onError].
     */
    suspend fun runItemAction(
        item: ContentItem,
        saveToLocal: Boolean,
        onError: (Throwable) -> Unit,
        block: suspend (ContentItem) -> Unit,
    ) = fetchAndEmitResult(item, saveToLocal, { onError(IllegalStateException(appContext.getString(it))) }, block)

    /** Refreshes [item]'s download state for the listeners (the indicators). */
    suspend fun downloadJob(item: ContentItem) = notifyListeners(item)

    /** Acquires [item]'s licence and publication into [scope] (requestEbookLicense). */
    suspend fun downloadItem(
        item: ContentItem,
        scope: DownloadScope,
        onProgress: (Float) -> Unit,
        onReady: suspend (File, Rights?) -> Unit,
        onError: suspend () -> Unit,
    ) = requestEbookLicense(item, scope, { onProgress(it.toFloat()) }, onReady, onError)

    /** The ebook downloader of DownloadWithLockContinuation: this manager, whose downloadWithLock runs one download at a time. */
    val ebookDownloader get() = this

    private val downloadLock = Mutex()

    /**
     * Downloads [item] for offline reading (downloadItem) while holding the download lock, so
     * downloads run one at a time; [onProgress] gets the progress and [onResult] the outcome, null
     * on success or the failure. Written from DownloadWithLockContinuation's call.
     */
    suspend fun downloadWithLock(item: ContentItem, onProgress: (Float) -> Unit, onResult: suspend (Throwable?) -> Unit) =
        downloadLock.withLock {
            downloadItem(item, DownloadScope.OFFLINE, onProgress, { _, _ -> onResult(null) }, {
                onResult(IllegalStateException("The ebook download failed"))
            })
        }

    private fun startDownloadJob(
        contentItem: ContentItem,
        onSuccess: suspend () -> Unit
    ) {
        val job = launch {
            downloadTask?.takeIf { it.contentItemId == contentItem.id }?.job?.cancelAndJoin()
            clearItem(contentItem)
            onSuccess()
        }
        // Clears the slot when the removal finishes, whether it succeeds, fails or is cancelled.
        job.invokeOnCompletion { removalTask = null }
        removalTask = ContentItemRequest(contentItem.id, job)
    }

    /**
     * Cleans expired items from cache
     *
     * @param today Entries with [EbookCacheMetadataEntity.expirationTimestamp] not later than this
     * value are removed.
     */
    suspend fun removeExpiredCachedItems(today: Long) {
        try {
            // The cheaper existence check runs first, so the expired rows are loaded only when
            // there is work to do.
            if (!readiumLicenseCacheRoomStore.hasExpired(today)) return
            val cachedItems = readiumLicenseCacheRoomStore.getExpired(today)

            if (cachedItems.isEmpty()) return
            DebugLog.debug()

            Bugsnag.leaveBreadcrumb(
                "readium_remove_expired_cached_items",
                mapOf("count" to cachedItems.size),
                BreadcrumbType.MANUAL,
            )

            val startTime = System.currentTimeMillis()
            cachedItems.forEach {
                DebugLog.debug(it.id)
                removeCachedItem(it)
            }
            DebugLog.debug(System.currentTimeMillis() - startTime)
        } catch (e: Throwable) {
            Bugsnag.notify(e)
            DebugLog.logError()
        }
    }

    // Deletes the cached publication file together with its license metadata
    private suspend fun removeCachedItem(cacheMetadata: EbookCacheMetadataEntity): Int =
        withContext(Dispatchers.IO) {
            // The result of delete() is ignored, so the metadata row is removed even if the file
            // could not be deleted.
            getFile(cacheMetadata.resourceFileName, DownloadScope.CACHE).delete()
            readiumLicenseCacheRoomStore.delete(cacheMetadata)
        }

    /**
     * Removes downloaded content items whose ebook license has expired
     *
     * @param today Items with a license expiration not later than this value are removed.
     */
    suspend fun removeExpiredDownloads(today: Long) {
        try {
            // Items whose license end is not later than today are treated as expired.
            val expiredItems = contentItemRoomStore.getContentItemsWithExpiredEbookLicenses(today)

            if (expiredItems.isNullOrEmpty()) return
            DebugLog.debug()
            Bugsnag.leaveBreadcrumb(
                "readium_remove_expired_downloads",
                mapOf("count" to expiredItems.size),
                BreadcrumbType.MANUAL,
            )

            val startTime = System.currentTimeMillis()
            expiredItems.forEach {
                DebugLog.debug(it.title)
                clearItem(it)
                // Invalidation runs on the main dispatcher; file and metadata removal has already
                // finished on IO.
                withContext(Dispatchers.Main) {
                    contentInvalidationManager.sync(it)
                }
            }
            DebugLog.debug(System.currentTimeMillis() - startTime)
        } catch (e: Throwable) {
            Bugsnag.notify(e)
            DebugLog.logError()
        }
    }

    suspend fun clearItem(contentItem: ContentItem) =
        withContext(Dispatchers.IO) {
            // Items without offline metadata have no file to delete; only their local metadata is
            // cleared.
            contentItem.ebookOfflineMetadata?.let {
                getFile(it.resourceFileName, DownloadScope.OFFLINE).delete()
            }
            removeContentItemMetadataFromLocalUseCase.clearOfflineContent(contentItem)
        }

    /**
     * Stops a running download and deletes every downloaded ebook file. Their stored metadata is
     * the caller's to clear (RemoveAllDownloadsUseCase).
     */
    fun removeAllDownloads() {
        downloadTask?.job?.cancel()
        // The folder itself stays: it is made once, and the storage check reads its free space.
        offlineDirectory.listFiles()?.forEach { it.deleteRecursively() }
    }

    fun getDirectory(scope: DownloadScope): File {
        return when (scope) {
            DownloadScope.OFFLINE -> offlineDirectory
            DownloadScope.CACHE -> cacheDirectory
        }
    }

    fun getFile(fileName: String, scope: DownloadScope): File {
        val dir = getDirectory(scope)
        return File(dir, fileName)
    }

    /**
     * Opens the downloaded publication of [item] while its license is still valid, otherwise
     * requests a license and loads the publication through the cache.
     */
    suspend fun showCachedPublication(
        item: ContentItem,
        onProgress: (Double) -> Unit,
        onReady: suspend (File, Rights?) -> Unit,
        onError: suspend () -> Unit
    ) {
        val ebookOfflineMetadata = item.ebookOfflineMetadata

        // The downloaded copy is used only if the file exists and its license end is still in the
        // future. Otherwise a license is requested and the publication goes through the cache.
        if (ebookOfflineMetadata != null) {
            val resourceFile = getFile(ebookOfflineMetadata.resourceFileName, DownloadScope.OFFLINE)
            val isValid =
                ebookOfflineMetadata.licenseExpirationTimestamp > System.currentTimeMillis()

            if (resourceFile.exists() && isValid) {
                // The offline path passes no Rights; only a freshly fetched license supplies them.
                onReady(resourceFile, null)
                return
            }
        }

        requestEbookLicense(item, DownloadScope.CACHE, onProgress, onReady, onError)
    }

    // Requests the LCP license of the ebook and acquires the publication into the given scope
    private suspend fun requestEbookLicense(
        item: ContentItem,
        scope: DownloadScope,
        onProgress: (Double) -> Unit,
        onReady: suspend (File, Rights?) -> Unit,
        onError: suspend () -> Unit,
    ) {
        try {
            var licenseId: String? = null
            var licenseExpiration: Long? = null
            var rights: Rights? = null
            var fileName: String? = null

            // Moves the acquired publication into the scope's directory and stores its license metadata
            suspend fun storePublication(publication: LcpService.AcquiredPublication) {
                try {
                    val resourceFileName = requireNotNull(fileName)
                    // Any earlier file with the same name is removed before the new bytes are
                    // written.
                    getFile(resourceFileName, scope).takeIf { it.exists() }?.delete()
                    val file = getFile(resourceFileName, scope)
                    // Copies the acquired file through a full in-memory read, then deletes the
                    // temporary file.
                    file.writeBytes(publication.localFile.readBytes())
                    publication.localFile.delete()
                    when (scope) {
                        DownloadScope.OFFLINE -> {
                            val metadata = EbookOfflineMetadata(
                                requireNotNull(licenseId),
                                resourceFileName,
                                requireNotNull(licenseExpiration),
                            )
                            contentItemRoomStore.saveEbookOfflineMetadata(item.id, metadata)
                            // Updates the in-memory item so a later showCachedPublication finds
                            // the new download.
                            item.ebookOfflineMetadata = metadata
                            contentInvalidationManager.sync(item)
                        }
                        DownloadScope.CACHE -> {
                            val contentId = item.id
                            val cachedLicenseId = requireNotNull(licenseId)
                            val expiration = requireNotNull(licenseExpiration)
                            readiumLicenseCacheRoomStore.save(
                                EbookCacheMetadataEntity(expiration, contentId, cachedLicenseId, resourceFileName)
                            )
                        }
                    }
                    onReady(file, rights)
                } catch (e: Throwable) {
                    DebugLog.logError()
                    onError()
                }
            }

            suspend fun acquirePublication(license: ByteArray) {
                if (scope == DownloadScope.OFFLINE) {
                    // A permanent download first drops any cached copy of the same item, so the
                    // item is not stored twice.
                    readiumLicenseCacheRoomStore.getById(item.id)?.let { removeCachedItem(it) }
                }
                val result = lcpService.acquirePublication(license) { progress ->
                    if (scope == DownloadScope.OFFLINE) {
                        // Only offline downloads publish progress to downloadProgress; cache loads
                        // only call onProgress.
                        downloadProgress[item.id] = progress.toFloat()
                    }
                    onProgress(progress)
                }
                if (result.isSuccess) {
                    storePublication(result.getOrThrow())
                    downloadProgress.remove(item.id)
                    if (scope == DownloadScope.OFFLINE) {
                        analyticsManager.logDownload(item)
                    }
                }
                if (result.isFailure) {
                    val exception = result.exceptionOrNull()!!
                    DebugLog.logError()
                    bugsnagManager.reportError(exception, rights)
                    // Cancellation reaches this point wrapped as the cause and does not trigger
                    // onError.
                    if (exception.cause !is CancellationException) {
                        onError()
                    }
                    downloadProgress.remove(item.id)
                }
            }

            // Reads the license document and decides whether the publication can be served from cache
            suspend fun handleLicense(license: ByteArray) {
                // Unreadable rights leave rights null, and processing still continues.
                rights = try {
                    LicenseDocument(license).rights
                } catch (e: Throwable) {
                    null
                }
                val licenseJson = JSONObject(String(license, Charsets.UTF_8))
                val id = licenseJson.optString("id")
                if (id == null) {
                    DebugLog.error()
                    onError()
                    return
                }
                licenseId = id

                // The license end must parse as an ISO-8601 instant. Otherwise the request stops
                // with onError.
                val expiration = licenseJson.optJSONObject("rights")?.optString("end")?.let { end ->
                    try {
                        Instant.parse(end).toEpochMilli()
                    } catch (e: Throwable) {
                        DebugLog.logError()
                        null
                    }
                }
                if (expiration == null) {
                    DebugLog.error()
                    onError()
                    return
                }
                licenseExpiration = expiration

                // Non-map entries are skipped. The first link with rel "publication" describes the
                // file.
                val publicationLink = licenseJson.optJSONArray("links")?.toList()
                    ?.mapNotNull { it as? HashMap<*, *> }
                    ?.firstOrNull { it["rel"] == "publication" }
                if (publicationLink == null) {
                    onError()
                    return
                }

                val publicationJson = JSONObject(publicationLink)
                // The extension is the last dot segment of the link title. For example, item id
                // "42" with title "book.pdf" becomes "42.lcpdf", and "book.epub" becomes
                // "42.epub".
                var extension = publicationJson.optString("title").substringAfterLast(".", "").takeIf { it.isNotEmpty() }
                if (extension == null) {
                    DebugLog.error()
                    onError()
                    return
                }
                if (extension == "pdf") {
                    extension = "lcpdf"
                }

                try {
                    // A missing length reads as 0.
                    val length = publicationJson.optLong("length")
                    if (!downloadStorageRequirementsChecker.checkStorageSpace(
                            Scope.READIUM,
                            getDirectory(scope),
                            length,
                            true,
                        )
                    ) {
                        DebugLog.error()
                        onError()
                        return
                    }
                } catch (e: Throwable) {
                    DebugLog.log()
                }

                val resourceFileName = "${item.id}.$extension"
                fileName = resourceFileName
                when (scope) {
                    DownloadScope.OFFLINE -> acquirePublication(license)
                    DownloadScope.CACHE -> {
                        val file = getFile(resourceFileName, scope)
                        val cacheMetadata = readiumLicenseCacheRoomStore.getById(item.id)
                        val isValid = cacheMetadata != null &&
                            cacheMetadata.licenseExpirationTimestamp > System.currentTimeMillis()
                        // The cached file is reused only when it exists, its cache entry has not
                        // expired, and it belongs to the same license id. Otherwise the
                        // publication is acquired again.
                        val isSameLicense = cacheMetadata?.licenseId == licenseId
                        if (file.exists() && isValid && isSameLicense) {
                            Bugsnag.leaveBreadcrumb("readium_load_cached_publication")
                            onReady(file, rights)
                        } else {
                            Bugsnag.leaveBreadcrumb("readium_load_remote_publication")
                            acquirePublication(license)
                        }
                    }
                }
            }

            val request = GetEbookLicenseRequest(
                item.id,
                item.welrezoId,
                scope == DownloadScope.OFFLINE,
            )
            when (val result = getEbookLicenseUseCase.run(request)) {
                is UseCaseResult.Success -> withContext(Dispatchers.Default) {
                    handleLicense((result.data as ResponseBody).bytes())
                }
                is UseCaseResult.Error -> {
                    // Lack of connectivity is not reported to Bugsnag, but it still reaches
                    // onError.
                    if (result !is UseCaseResult.Error.NoInternetConnectivityError) {
                        Bugsnag.notify(Exception(result.toString()))
                    }
                    onError()
                }
            }
        } catch (e: Exception) {
            DebugLog.logError()
            // Coroutine cancellation is logged but does not invoke onError.
            if (e !is CancellationException) {
                onError()
            }
        }
    }

}
