/*
 * Flow body that emits Unit at once and then once per second, until the collector is cancelled.
 */
package reader

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class TickerFlowEmitter : suspend (FlowCollector<Unit>) -> Unit {
	override suspend fun invoke(collector: FlowCollector<Unit>) {

		while (true) {
			collector.emit(
				Unit
			)
			delay(1000L)
		}
	}
}
