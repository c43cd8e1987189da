/*
 * Coroutine body that hands a value to a callback, waits delayMillis, then clears the shared Job
 * holder so callers see no running job.
 */
package app.network

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class DelayedCallback(
    private val callback: (String?) -> Unit,
    private val value: String?,
    private val delayMillis: Long,
    private val holder: Ref.ObjectRef<Job?>
) {
    suspend fun run() {
        callback(value)
        delay(delayMillis)
        holder.element = null
    }
}
