package com.quadevo.voxa.core

import android.media.MediaDrm
import org.json.JSONObject
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.ReflectionHelpers
import java.util.concurrent.ConcurrentHashMap

/**
 * Stand-in for the device's Widevine CDM (android.media.MediaDrm's native side, which Robolectric
 * has not): not real DRM. A key request carries the data of the manifest's pssh box (the stand-in
 * backend's chapter id); the licence the backend answers (JSON: chapter, key set id, duration in
 * seconds) is kept under its key set id, which restoring puts back in a session, whose key status
 * then tells the licence's remaining duration.
 */
@Implements(MediaDrm::class)
class WidevineStandIn {
    @RealObject
    private lateinit var drm: MediaDrm

    private val sessions = java.util.Collections.synchronizedMap(HashMap<String, JSONObject?>())

    @Implementation
    protected fun openSession(): ByteArray = openSession(0)

    @Implementation
    protected fun openSession(level: Int): ByteArray =
        "session-${sessionCount.incrementAndGet()}".toByteArray().also { sessions[String(it)] = null }

    /** The CDM's version (the player reads it before asking for a secure decoder). */
    @Implementation
    protected fun getPropertyString(name: String): String = if (name == MediaDrm.PROPERTY_VERSION) "18.0.0" else ""

    /** A session's playback component (the player names its log session on it). */
    @Implementation
    protected fun getPlaybackComponent(sessionId: ByteArray): MediaDrm.PlaybackComponent = drm.PlaybackComponent(sessionId)

    @Implementation
    protected fun closeSession(sessionId: ByteArray) {
        sessions.remove(String(sessionId))
    }

    @Implementation
    protected fun getKeyRequest(scope: ByteArray, init: ByteArray?, mimeType: String?, keyType: Int, optional: HashMap<String, String>?): MediaDrm.KeyRequest =
        ReflectionHelpers.callConstructor(MediaDrm.KeyRequest::class.java).also {
            // A pssh box: size, type, version and flags, system id, data size, then its data.
            ReflectionHelpers.setField(it, "mData", init!!.copyOfRange(32, init.size))
            ReflectionHelpers.setField(it, "mDefaultUrl", "")
            ReflectionHelpers.setField(it, "mRequestType", MediaDrm.KeyRequest.REQUEST_TYPE_INITIAL)
        }

    @Implementation
    protected fun provideKeyResponse(scope: ByteArray, response: ByteArray): ByteArray {
        val licence = JSONObject(String(response))
        val keySetId = licence.getString("key_set_id")
        licences[keySetId] = licence
        sessions[String(scope)] = licence
        return keySetId.toByteArray()
    }

    @Implementation
    protected fun restoreKeys(sessionId: ByteArray, keySetId: ByteArray) {
        sessions[String(sessionId)] = licences.getValue(String(keySetId))
    }

    @Implementation
    protected fun queryKeyStatus(sessionId: ByteArray): HashMap<String, String> {
        val duration = sessions[String(sessionId)]?.getLong("duration")?.toString() ?: "0"
        return hashMapOf("LicenseDurationRemaining" to duration, "PlaybackDurationRemaining" to duration)
    }

    companion object {
        private val sessionCount = java.util.concurrent.atomic.AtomicInteger()
        private val licences = ConcurrentHashMap<String, JSONObject>()
    }
}
