package app.errors

import com.bugsnag.android.Bugsnag

/**
 * The app's error handler for callbacks that get a failure (CategoriesRefreshCallback), written
 * from that call: it reports the error as the built use cases and download paths do (Bugsnag).
 */
object ErrorMessages {
    /** Reports [error]: a Throwable as it is, any other value as an Exception of its text. */
    fun handle(error: Any?) {
        Bugsnag.notify(error as? Throwable ?: Exception(error.toString()))
    }
}
