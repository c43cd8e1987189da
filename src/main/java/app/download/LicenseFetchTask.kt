package app.download

import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.drm.FrameworkMediaDrm
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback
import androidx.media3.exoplayer.drm.OfflineLicenseHelper
import app.diagnostics3.DiagnosticsReporter
import app.diagnostics3.DiagnosticsSaver
import app.locale3.BugsnagReporter
import app.usecase.GetChapterDrmTokenUseCase
import com.bugsnag.android.Bugsnag
import com.quadevo.voxa.data.models.DRMToken
import com.quadevo.voxa.data.models.GetChapterDRMTokenRequest
import com.quadevo.voxa.data.models.UseCaseResult
import java.util.concurrent.Executors
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import logging.DebugLog

/**
 * Fetches the offline (persistent) license of one DRM-protected chapter stream, from the media
 * item's license URI or else the server named in the stream's DRM data, with the chapter's request
 * headers and its DRM token as Authorization (fetched from the backend when the media item was
 * built without one). It runs on its own thread; resultCallback gets the license's key set id and
 * remaining durations, or the failure, which also goes to Bugsnag's client (bugsnagManager is not
 * needed for that) and into the diagnostics.
 */
internal class LicenseFetchTask(
    private val chapterDrmTokenUseCase: GetChapterDrmTokenUseCase,
    private val chapterId: Int,
    private val contentId: String?,
    private val format: Format,
    private val drmConfiguration: MediaItem.DrmConfiguration,
    private val dataSourceFactory: DataSource.Factory,
    private val diagnosticCollector: DiagnosticsReporter,
    bugsnagManager: BugsnagReporter,
    private val resultCallback: LicenseCompletionCallback,
) {
    fun execute() {
        executor.execute {
            try {
                val licenseCallback = HttpMediaDrmCallback(
                    drmConfiguration.licenseUri?.toString(),
                    drmConfiguration.forceDefaultLicenseUri,
                    dataSourceFactory,
                )
                drmConfiguration.licenseRequestHeaders.forEach { (name, value) ->
                    licenseCallback.setKeyRequestProperty(name, value)
                }
                if (!drmConfiguration.licenseRequestHeaders.containsKey("Authorization")) {
                    val result = runBlocking {
                        chapterDrmTokenUseCase.execute(GetChapterDRMTokenRequest(chapterId, contentId))
                    }
                    // Without a token the license server refuses the request, which then fails.
                    ((result as? UseCaseResult.Success<*>)?.data as? DRMToken)?.let {
                        licenseCallback.setKeyRequestProperty("Authorization", it.token)
                    }
                }
                val sessionManager = DefaultDrmSessionManager.Builder()
                    .setUuidAndExoMediaDrmProvider(drmConfiguration.scheme, FrameworkMediaDrm.DEFAULT_PROVIDER)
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
                Bugsnag.notify(e)
                diagnosticCollector.launch { DiagnosticsSaver(diagnosticCollector, e)(this) }
                resultCallback.onError(e)
            }
        }
    }

    companion object {
        // One license request at a time, off the caller's thread.
        private val executor = Executors.newSingleThreadExecutor()
    }
}
