/*
 * Passes one result value to onDismiss and then to onConfirm, casting it by variant: 0 expects a
 * nullable Action, 1 a CardEvent and any other value a UiEvent. onDismiss always runs before the
 * confirm callback.
 */
package app.content.ui

import com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModel.Action
import app.download.indicator.CardEvent

class ActionResultHandler(
    private val onDismiss: () -> Unit,
    private val onConfirm: ((Any?) -> Unit)?,
    private val variant: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (variant) {
            0 -> {
                val action = value as Action?
                onDismiss()
                onConfirm?.invoke(action)
            }
            1 -> {
                val event = value as CardEvent
                onDismiss()
                onConfirm?.invoke(event)
            }
            else -> {
                val event = value as UiEvent
                onDismiss()
                // Here onConfirm is required, and a null one throws NullPointerException after
                // onDismiss has already run.
                onConfirm!!.invoke(event)
            }
        }
    }
}
