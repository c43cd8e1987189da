/*
 * Starts offline downloads for a content item on the default dispatcher. It first rejects items
 * without chapters, then syncs content invalidation before and after the loop. For each media item
 * built from the content item, it prepares a download helper, waits for DRM and checks that the
 * DRM format has scheme data. It then fetches an offline license through a callback that resumes
 * the coroutine, and stores the license URL and expiration. A failure in one entry goes to onError
 * while the other entries go on; other failures skip onSuccess, and cancellation is never
 * reported.
 */
package app.download

import android.util.Pair
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.offline.DownloadHelper
import app.locale3.BugsnagReporter
import com.bugsnag.android.Bugsnag
import com.quadevo.voxa.core.player.NoChaptersException
import com.quadevo.voxa.data.models.ContentItem
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

/**
 * Implements a suspend function type, so an instance can be passed or called directly as a
 * function of a ContentItem.
 */
internal class DownloadStarter(
    private val manager: OfflineDownloadManager,
    private val onSuccess: suspend () -> Unit,
    private val onError: (Exception) -> Unit,
) : suspend (ContentItem) -> Unit {
    override suspend operator fun invoke(item: ContentItem) {
        // Checks cancellation before switching dispatchers, so a cancelled caller starts no work.
        coroutineContext.ensureActive()

        withContext(Dispatchers.Default) {
            try {
                val chapters = item.chapterList?.chapters
                // A null chapter list and an empty one are both rejected; the throw lands in the
                // outer catch, so onError runs and onSuccess does not.
                if (chapters.isNullOrEmpty()) {
                    val message = "Attempting to download audio as a premium user, but no chapters are available. " +
                            "Possible issue with renewal webhook not received for this user from RevenueCat."
                    Bugsnag.leaveBreadcrumb(message)
                    val exception = NoChaptersException(message)
                    // The exception is sent to Bugsnag only once
                    if (!manager.noChaptersReported) {
                        Bugsnag.notify(exception)
                        // The flag is kept on the shared manager, so repeated attempts through any
                        // starter using it notify only once.
                        manager.noChaptersReported = true
                    }
                    throw exception
                }
                BugsnagReporter.sendBreadcrumb("exoplayer_download_started", item, emptyMap<Any, Any>())
                manager.contentInvalidationManager.sync(item)
                for (entry in manager.exoHelper.buildMediaItems(item, false, true)) {
                    // A cancellation here is outside the per-entry catch, so it ends the loop and
                    // reaches the outer catch, which skips onSuccess.
                    coroutineContext.ensureActive()
                    val mediaItem = entry.mediaItem
                    val renderersFactory = DefaultRenderersFactory(manager.appContext)
                        .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF)
                    var downloadHelper = DownloadHelper.forMediaItem(
                        manager.appContext,
                        mediaItem,
                        renderersFactory,
                        manager.dataSourceFactory,
                    )
                    // A failing entry is reported and the remaining entries are still processed
                    try {
                        // The helper returned here replaces the local one, so the catch below
                        // releases whichever helper was last assigned.
                        downloadHelper = manager.awaitDrmLicense(downloadHelper)

                        val chapter = entry.chapter
                        val format = manager.findDrmFormat(downloadHelper)
                            ?: throw IllegalArgumentException("All Quillory content is expected to be protected by DRM")
                        val requestData = format.drmInitData
                        var schemeFound = false
                        // A license can be requested only if at least one scheme entry has data.
                        // For example, with two entries where only the second has data, the loop
                        // stops at index 1. A null init data or no entry with data throws.
                        if (requestData != null) {
                            for (index in 0 until requestData.schemeDataCount) {
                                if (requestData[index].hasData()) {
                                    schemeFound = true
                                    break
                                }
                            }
                        }
                        if (!schemeFound) {
                            throw IllegalArgumentException("Failed to obtain offline license")
                        }
                        val drmConfiguration = requireNotNull(mediaItem.localConfiguration?.drmConfiguration) {
                            "drmConfiguration is null"
                        }

                        // Suspends until LicenseCompletionCallback resumes the continuation; the
                        // resumed Pair, or null, is passed to storeLicenseExpiration.
                        val licenseResult = suspendCoroutine<Pair<*, *>?> { continuation ->
                            LicenseFetchTask(
                                chapterDrmTokenUseCase = manager.chapterDrmTokenUseCase,
                                chapterId = chapter.id,
                                contentId = item.welrezoId,
                                format = format,
                                drmConfiguration = drmConfiguration,
                                dataSourceFactory = manager.dataSourceFactory,
                                diagnosticCollector = manager.diagnosticCollector,
                                bugsnagManager = manager.bugsnagReporter,
                                resultCallback = LicenseCompletionCallback(
                                    drmSession = downloadHelper,
                                    contentItem = item,
                                    downloadManager = manager,
                                    continuation = continuation,
                                )
                            ).execute()
                        }
                        manager.storeLicenseUrl(chapter, format)
                        manager.storeLicenseExpiration(licenseResult, chapter)
                    } catch (e: Exception) {
                        // Releases the helper on failure; a cancellation caught here is not
                        // reported, and the next pass through the loop ends it at the ensureActive
                        // check.
                        downloadHelper.release()
                        if (e !is CancellationException) {
                            onError(e)
                        }
                    }
                }
                // Runs after every entry has been tried, including ones that failed.
                manager.contentInvalidationManager.sync(item)
                onSuccess()
            } catch (e: Exception) {
                if (e !is CancellationException) {
                    onError(e)
                }
            }
        }
    }
}
