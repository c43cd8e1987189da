package app.rating2

public class EventSender(
    private val receiver: RatingDetailsController,
    private val id: Int
) : () -> Unit {

    override fun invoke() {
        // Every id sends KeyStatusListener, so the id never changes the emitted event.
        when (id) {
            0 -> {
                receiver.eventEmitter.send(KeyStatusListener)
            }
            1 -> {
                receiver.eventEmitter.send(KeyStatusListener)
            }
            else -> {
                receiver.eventEmitter.send(KeyStatusListener)
            }
        }
    }
}
