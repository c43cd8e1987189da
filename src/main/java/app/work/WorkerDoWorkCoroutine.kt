package app.work

import androidx.work.CoroutineWorker
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body whose outcome targets the future held by the given JobFuture.
 */
public class WorkerDoWorkCoroutine(
    private val target: JobFuture,
    private val worker: CoroutineWorker
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The worker provides no foreground info, so the future is never completed here.
        target.future.set(throw IllegalStateException("Not implemented"))
    }
}
