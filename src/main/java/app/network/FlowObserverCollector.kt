/*
 * Collects the observer's flow and forwards each value to onChange, suspending until the flow ends
 * or is cancelled.
 */
package app.network

import com.quadevo.voxa.shared.utils.FlowObserver
import kotlinx.coroutines.flow.FlowCollector

class FlowObserverCollector(
    private val flowObserver: FlowObserver
) {
    suspend fun run() {
        flowObserver.flow.collect(FlowCollector { value ->
            flowObserver.onChange(value)
        })
    }
}
