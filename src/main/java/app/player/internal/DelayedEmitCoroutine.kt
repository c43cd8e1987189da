package app.player.internal

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class DelayedEmitCoroutine(
    private val delayMillis: Long,
) : suspend (FlowCollector<Unit>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Unit>) {
        // Emits Unit once every delayMillis, for as long as the flow is collected.
        while (true) {
            // The first emission comes only after one full delay. Cancelling collection ends the
            // loop at delay or emit.
            delay(delayMillis)
            collector.emit(Unit)
        }
    }
}
