package logging

import timber.log.Timber

/**
 * The app's log, written through Timber: log, debug and d at debug level; error and logError at
 * error level. The arguments are joined with spaces into the message.
 */
object DebugLog {
    @JvmStatic
    fun log(vararg args: Any?) = Timber.d(args.joinToString(" "))

    @JvmStatic
    fun debug(vararg args: Any?) = Timber.d(args.joinToString(" "))

    @JvmStatic
    fun d(vararg args: Any?) = Timber.d(args.joinToString(" "))

    @JvmStatic
    fun error(vararg args: Any?) = Timber.e(args.joinToString(" "))

    @JvmStatic
    fun logError(vararg args: Any?) = Timber.e(args.joinToString(" "))
}
