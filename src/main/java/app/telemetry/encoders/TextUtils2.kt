package app.telemetry.encoders

import android.content.Context
import app.network.PriceFormat
import java.security.MessageDigest

/** Text helpers of the ad platforms, written from their calls. */
object TextUtils2 {
    /** The SHA-256 of [text] in lower-case hex, as ad platforms take personal data. */
    @JvmStatic
    fun hash(text: String): String =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    /** Format arguments for [context]'s strings, any PriceFormat among them resolved (PurchaseErrorToast). */
    @JvmStatic
    fun resolveFormatArgs(context: Context, args: List<Any?>): Collection<Any?> =
        args.map { if (it is PriceFormat) it.format(context) else it }
}
