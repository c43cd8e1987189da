/*
 * Callback for a Throwable that cancels the wrapped handle, whatever the kind or the throwable.
 */
package app.coroutine

public class CancelOnError(
    private val handle: ClearKeyDrm,
    private val kind: Int,
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        when (kind) {
            0 -> handle.cancel()
            1 -> handle.cancel()
            else -> handle.cancel()
        }
    }
}
