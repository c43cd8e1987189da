package app.reader.suspend

import kotlinx.coroutines.CoroutineScope

/** Coroutine body that runs [block] once in the scope it is started on. */
class SuspendBlockRunner(val block: suspend () -> Unit) {
    /**
     * Runs block directly in the calling coroutine; scope is never used.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        block()
    }
}
