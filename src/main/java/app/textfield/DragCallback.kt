/*
 * Adapts a drag-move listener to CursorHandler, forwarding only the drag offset and ignoring the
 * pointer change itself.
 */
package app.textfield

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

class DragCallback(private val cb: CursorHandler, val kind: Int) : (PointerInputChange, Offset) -> Unit {

    override fun invoke(event: PointerInputChange, offset: Offset) {
        cb.onDrag(offset)
    }
}
