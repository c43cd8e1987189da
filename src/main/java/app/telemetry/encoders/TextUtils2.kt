package app.telemetry.encoders

import java.security.MessageDigest

/** Text helpers of the ad platforms, written from their calls. */
object TextUtils2 {
    /** The SHA-256 of [text] in lower-case hex, as ad platforms take personal data. */
    @JvmStatic
    fun hash(text: String): String =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
