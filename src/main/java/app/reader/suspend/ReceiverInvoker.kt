package app.reader.suspend

import app.ui.fragment.ModifySubscription

/**
 * Invoker that sends a [ModifySubscription] event to the view model's event stream.
 */
class ReceiverInvoker(private val receiver: SubscriptionLimitViewModel) : () -> Unit {
    /**
     * Each call emits a new ModifySubscription(false) to events observers.
     */
    override fun invoke() {
        receiver.events.setValue(
            ModifySubscription(false)
        )
    }
}
