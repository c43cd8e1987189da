/*
 * Maps the end of a gesture onto CursorHandler: kinds 0 and 2 stop, and every other kind cancels.
 */
package app.textfield

class GestureCallback(private val callback: CursorHandler, val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0, 2 -> callback.onStop()
            else -> callback.onCancel()
        }
    }
}
