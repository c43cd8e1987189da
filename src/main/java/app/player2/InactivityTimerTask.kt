package app.player2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * One inactivity countdown of PlayerInactivityMonitor: after delayMillis without a restart it emits
 * Unit on the monitor's channel, on the main thread, where the player service pauses playback.
 */
class InactivityTimerTask(
    private val delayMillis: Long,
    private val monitor: PlayerInactivityMonitor,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(delayMillis)
        withContext(Dispatchers.Main) { monitor.pendingTimer.post(Unit) }
    }
}
