/*
 * Flow body that waits five seconds before each emission of Unit and loops until the collecting
 * coroutine is cancelled.
 */
package reader

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class PeriodicFlowEmitter : suspend (FlowCollector<Unit>) -> Unit {
	override suspend fun invoke(
		collector: FlowCollector<Unit>
	) {
		while (true) {
			delay(5000L)
			collector.emit(Unit)
		}
	}
}
