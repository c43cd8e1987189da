/*
 * Error callback that only logs the exception, with nothing reported to the user.
 */
package app.download

import logging.DebugLog

internal object ErrorLogger : (Exception) -> Unit {
    override fun invoke(e: Exception) {
        DebugLog.error(e)
    }
}
