/*
 * Runs Compose's drag detector on the given pointer scope and routes its start, move, end and
 * cancel events to one CursorHandler through the small adapter classes.
 */
package app.textfield

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

class SelectionFlowCollector(
    private val receiver: PointerInputScope,
    private val callback: CursorHandler
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Drag end uses GestureCallback kind 2, which calls onStop, while cancel uses kind 3,
        // which calls onCancel.
        receiver.detectDragGestures(
            onDragStart = OffsetCallback(callback, 1),
            onDragEnd = GestureCallback(callback, 2),
            onDragCancel = GestureCallback(callback, 3),
            onDrag = DragCallback(callback, 1)
        )
    }
}
