package logging

import timber.log.Timber

/** The app's log, written through Timber. */
object DebugLog {
    @JvmStatic
    fun logError(vararg args: Any?) = Timber.e(args.joinToString(" "))
}
