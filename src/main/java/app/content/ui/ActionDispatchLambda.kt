/*
 * Calls onAction with the model's action when invoked. Variant 0 passes the action unchanged; any
 * other variant casts it to LibraryAction first.
 */
package app.content.ui

import app.download.indicator.CardEvent
import app.download.indicator.IconWithTextButtonModel
import com.quadevo.voxa.core.mylibrary.LibraryAction

private class ActionDispatchLambda(
    private val variant: Int,
    private val onAction: (CardEvent) -> Unit,
    private val model: IconWithTextButtonModel,
) : () -> Unit {
    override fun invoke() {
        when (variant) {

                0 -> {
                        onAction(model.action)
                    }
                else -> {
                        // If the action is not a LibraryAction, this cast throws
                        // ClassCastException.
                        onAction(model.action as LibraryAction)
                    }
            }
    }
}
