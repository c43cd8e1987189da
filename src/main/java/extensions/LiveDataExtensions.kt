package extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until the LiveData holds a value and returns it (at once when it has one). Written from
 * its frame, app/viewmodel/SuspendContinuation (AppExtensions.awaitValue over the LiveData and the
 * observer's Ref holder); the observer is removed when the value comes or the caller is cancelled.
 */
suspend fun <T> LiveData<T>.awaitValue(): T {
    var observer: Observer<T>? = null
    try {
        return suspendCancellableCoroutine { continuation ->
            observer = Observer<T> { value -> if (continuation.isActive) continuation.resume(value) }
                .also { observeForever(it) }
        }
    } finally {
        observer?.let { removeObserver(it) }
    }
}
