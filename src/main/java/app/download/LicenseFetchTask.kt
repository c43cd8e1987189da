package app.download

import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.drm.OfflineLicenseHelper
import app.diagnostics2.DefaultDrmSessionFactory
import app.diagnostics2.DrmProvider
import app.diagnostics3.DiagnosticsReporter
import app.locale3.BugsnagReporter
import app.usecase.GetChapterDrmTokenUseCase
import java.util.concurrent.Executors
import logging.DebugLog

/**
 * Fetches the offline (persistent) license of one DRM-protected chapter stream, with the same
 * pieces as streaming (MediaSourceFactory): the license requests go through
 * DefaultDrmSessionFactory (the media item's license URI or else the server named in the stream's
 * DRM data, the item's request headers, the chapter's DRM token as Authorization) and the platform
 * DRM comes from DrmProvider, which reports a DRM that cannot be created. It runs on its own
 * thread; resultCallback gets the license's key set id and remaining durations, or the failure.
 */
internal class LicenseFetchTask(
    private val chapterDrmTokenUseCase: GetChapterDrmTokenUseCase,
    private val chapterId: Int,
    private val contentId: String?,
    private val format: Format,
    private val drmConfiguration: MediaItem.DrmConfiguration,
    private val dataSourceFactory: DataSource.Factory,
    private val diagnosticCollector: DiagnosticsReporter,
    private val bugsnagManager: BugsnagReporter,
    private val resultCallback: LicenseCompletionCallback,
) {
    fun execute() {
        executor.execute {
            try {
                val licenseCallback = DefaultDrmSessionFactory(
                    drmConfiguration.licenseUri?.toString(),
                    drmConfiguration.forceDefaultLicenseUri,
                    dataSourceFactory,
                    chapterDrmTokenUseCase,
                    chapterId,
                    contentId,
                    false,
                    null,
                )
                drmConfiguration.licenseRequestHeaders.forEach { (name, value) ->
                    licenseCallback.setHeader(name, value)
                }
                val sessionManager = DefaultDrmSessionManager.Builder()
                    .setUuidAndExoMediaDrmProvider(drmConfiguration.scheme, DrmProvider(diagnosticCollector, bugsnagManager))
                    .setMultiSession(drmConfiguration.multiSession)
                    .build(licenseCallback)
                val licenseHelper = OfflineLicenseHelper(sessionManager, DrmSessionEventListener.EventDispatcher())
                try {
                    val keySetId = licenseHelper.downloadLicense(format)
                    val licenseDuration = licenseHelper.getLicenseDurationRemainingSec(keySetId)
                    resultCallback.onLicense(keySetId, licenseDuration)
                } finally {
                    licenseHelper.release()
                }
            } catch (e: Exception) {
                DebugLog.error(e)
                resultCallback.onError(e)
            }
        }
    }

    companion object {
        // One license request at a time, off the caller's thread.
        private val executor = Executors.newSingleThreadExecutor()
    }
}
