package app.sheet

import app.ui.LayoutElement
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class SuspendRunner : LayoutElement {
    var started: Boolean = false
    var continuation: Continuation<Unit>? = null

    // Waits until [continuation] is resumed, then resumes the caller that was waiting before.
    suspend fun runSuspend() {
        if (started) {
            return
        }
        // Read before the new continuation replaces it, or the earlier waiter would be lost and
        // never resumed.
        val pending = continuation
        suspendCoroutine<Unit> { continuation = it }
        pending?.resume(Unit)
    }
}
