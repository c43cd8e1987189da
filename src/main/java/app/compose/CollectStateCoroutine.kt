/*
 * Watches valueState.currentValue through snapshotFlow and hands each new value to a
 * CollectorScope built from the two states and the mutable count. Because it uses collectLatest,
 * the work for an earlier value is cancelled when a newer value arrives.
 */
package app.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class CollectStateCoroutine(
    private val valueState: ValueCallback,
    private val callback: State<*>,
    private val state: State<*>,
    private val count: MutableState<*>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        snapshotFlow { valueState.currentValue }
            .collectLatest(CollectorScope(callback, state, count))
    }
}
