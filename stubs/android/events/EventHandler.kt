/* Stand-in for the event-emitter library (see EventChannel): receives the posted events. */
package events

fun interface EventHandler<T> {
    fun onEvent(event: T)
}
