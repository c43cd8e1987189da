package app.rating2

public class EventSender(
    private val receiver: RatingDetailsController,
    private val id: Int
) : () -> Unit {

    override fun invoke() {
        // Every id sends Close, so the id never changes the emitted event.
        when (id) {
            0 -> {
                receiver.mutableFlow.post(RatingDialogEvent.Close)
            }
            1 -> {
                receiver.mutableFlow.post(RatingDialogEvent.Close)
            }
            else -> {
                receiver.mutableFlow.post(RatingDialogEvent.Close)
            }
        }
    }
}
