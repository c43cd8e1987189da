/* Stand-in for the event-emitter library (see EventChannel): ends a subscription. */
package events

fun interface EventSubscription {
    fun unsubscribe()
}
