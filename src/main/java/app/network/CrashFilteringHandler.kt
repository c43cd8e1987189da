/*
 * Uncaught-exception handler that intercepts OutOfMemoryError and CannotDeliverBroadcastException
 * by simple class name, reports them to Bugsnag with a breadcrumb, then kills its own process
 * instead of crashing normally; every other exception goes to the wrapped default handler.
 */
package app.network

import android.os.Process
import com.bugsnag.android.Bugsnag

class CrashFilteringHandler(
    private val defaultHandler: Thread.UncaughtExceptionHandler
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, exception: Throwable) {
        val simpleName = exception::class.simpleName

        val shouldSuppress =
            (simpleName == "OutOfMemoryError" || simpleName == "CannotDeliverBroadcastException")

        if (shouldSuppress) {
            Bugsnag.leaveBreadcrumb("Suppressed Exception: $exception")
            Bugsnag.notify(exception)
            Process.killProcess(Process.myPid())
        } else {
            defaultHandler.uncaughtException(thread, exception)
        }
    }
}
