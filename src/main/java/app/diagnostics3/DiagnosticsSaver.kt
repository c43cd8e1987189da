package app.diagnostics3

import kotlinx.coroutines.Dispatchers
import logging.DebugLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

class DiagnosticsSaver(
    private val owner: DiagnosticsReporter,
    private val error: Exception?
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val payload = owner.gatherDiagnosticsJson(error)

        // 한 번만 전달
        if (owner.reportingActive.compareAndSet(false, true)) {
            // The payload is persisted only while reportingActive is false. Once it is set, later
            // calls still build a payload but do not persist it.
            owner.persistence.saveDiagnosticJson(payload)
        }
    }
}

/**
 * The diagnostics as JSON text, built on the default dispatcher: the exception (when one is
 * given), playback load errors, pending download removals, app, device, DRM and subscription.
 */
suspend fun DiagnosticsReporter.gatherDiagnosticsJson(error: Exception? = null): String {
    val owner = this
    return withContext(Dispatchers.Default) {
            val cache = owner.volatileCache
            // A JSON object cached by an earlier call that had an exception is reused unchanged.
            // Otherwise a fresh snapshot is built.
            val snapshot = owner.json ?: run {
                try {
                    JSONObject().also { json ->
                        // 1. 예외 정보 (exception != null 일 때만)
                        error?.let {
                            json.put("exception", DiagnosticsReporter.buildExceptionJson(it))
                        }

                        // 2. playback load error events (비어 있으면 생략)
                        val playbackErrors = cache.playbackLoadErrors
                        if (playbackErrors.isNotEmpty()) {
                            json.put(
                                "playbackLoadErrorEventsForAppSession",
                                DiagnosticsReporter.buildLoadErrorsJson(playbackErrors)
                            )
                        }

                        // 3. remaining download removals
                        json.put("remainingDownloadRemovals", cache.remainingDownloadRemovals)

                        // 4. meta
                        json.put("meta", DiagnosticsReporter.buildAppInfoJson())

                        // 5. system
                        json.put("system", DiagnosticsReporter.buildDeviceJson())

                        // 6. drm info
                        json.put("drm", DiagnosticsReporter.buildDrmInfo())

                        // 7. 구독 정보
                        json.put("subscription", owner.buildUserProfileJson())

                        // 예외가 있을 때만 json 캐시
                        if (error != null) {
                            owner.json = json
                        }
                    }
                } catch (e: Exception) {
                    DebugLog.error()
                    JSONObject()
                }
            }

            // 최종 문자열화
            fun stringify(json: JSONObject): String =
                json.toString(4).replace("\\/", "/")

            // Output is indented by 4 spaces, with slashes that org.json escaped as \/ restored. A
            // serialization failure yields "{}".
            try {
                stringify(snapshot)
            } catch (e: JSONException) {
                DebugLog.error()
                "{}"
            }
        }
}
