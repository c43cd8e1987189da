/*
 * Adapts a nullable no-argument action into a function whose return shape depends on mode, so one
 * class can stand in for lambdas of several types. Mode 14 is the only branch that calls action
 * with ?., so every other mode throws NullPointerException when action is null.
 */
package app.compose.player

import com.bugsnag.android.Bugsnag
import javax.net.ssl.SSLPeerUnverifiedException
import logging.DebugLog

class ActionWrapper(
    private val action: (() -> Any?)?,
    private val mode: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        return when (mode) {
            0, 1, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16 -> { // () -> Unit
                when (mode) {
                    7 -> {
                        DebugLog.log()
                        action!!()
                    }

                    14 -> {
                        Bugsnag.leaveBreadcrumb("send_feedback_request_with_no_email_app_installed")
                        action?.invoke()
                    }

                    else -> action!!()
                }
                Unit
            }

            // A null result maps to -1, and a non-Int result fails the cast with
            // ClassCastException.
            2 -> { // () -> Int
                (action!!() as Int?) ?: -1
            }
            3 -> {
                action!!()
            }
            17 -> {
                val result = action!!()
                // Forces a Lazy result, so the caller gets its value rather than the holder.
                if (result is Lazy<*>) result.value else result
            }
            18 -> {
                (action!!() as Iterable<*>).toSet()
            }
            else -> { // () -> List
                // Only an SSLPeerUnverifiedException thrown by the action becomes an empty list; a
                // non-List result still throws.
                try {
                    action!!() as List<*>
                } catch (_: SSLPeerUnverifiedException) {
                    emptyList<Any?>()
                }
            }
        }
    }
}
