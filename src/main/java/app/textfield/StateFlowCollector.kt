/*
 * Waits for each pointer gesture on the given scope in turn and lets a SelectionCollector report
 * its press and release to the CursorHandler.
 */
package app.textfield

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

class StateFlowCollector(
    private val receiver: PointerInputScope,
    private val callback: CursorHandler
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // One collector is built per invocation and reused for every gesture, since it holds only
        // the handler.
        val collector = SelectionCollector(callback)
        receiver.awaitEachGesture {
            with(collector) { awaitGesture() }
        }
    }
}
