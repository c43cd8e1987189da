/*
 * Stand-in for the event-emitter library that com.zhuinden.liveevent.LiveEvent listens to; the
 * registry does not serve it. Events posted while nobody listens wait in order and go to the next
 * handler that subscribes; a handler gets each event once, on the thread that posts it.
 */
package events

class EventChannel<T> {
    private val pending = ArrayDeque<T>()
    private var handler: EventHandler<T>? = null

    fun post(event: T) {
        val current = handler
        if (current == null) pending.addLast(event) else current.onEvent(event)
    }

    fun subscribe(handler: EventHandler<T>?): EventSubscription {
        this.handler = handler
        while (handler != null && this.handler === handler && pending.isNotEmpty()) {
            handler.onEvent(pending.removeFirst())
        }
        return EventSubscription { if (this.handler === handler) this.handler = null }
    }
}
