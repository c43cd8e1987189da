package app.textfield

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.util.fastAny

class SelectionCollector(private val callback: CursorHandler) {

    // Reports the first press, then the release once that pointer is no longer pressed.
    suspend fun AwaitPointerEventScope.awaitGesture() {
        val down = awaitFirstDown()
        callback.onDown()
        // Ends at the first event with no pressed change for the first pointer. Other fingers
        // still down don't extend the gesture.
        do {
            val event = awaitPointerEvent(PointerEventPass.Main)
        } while (event.changes.fastAny { it.id == down.id && it.pressed })
        callback.onUp()
    }
}
