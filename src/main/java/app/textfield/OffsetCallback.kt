/*
 * Adapts a start-position listener by passing the offset straight to CursorHandler.onStart.
 */
package app.textfield

import androidx.compose.ui.geometry.Offset

class OffsetCallback(private val callback: CursorHandler, val kind: Int) : (Offset) -> Unit {

    override fun invoke(offset: Offset) {
        callback.onStart(offset)
    }
}
