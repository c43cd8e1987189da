package app.library

import app.download.indicator.CardEvent

/**
 * Adapter for function reference to (Any?, CardEvent)->Unit.
 */
class ReferenceBiFunctionAdapter(private val receiver: StartedLibraryViewModel) : (Any?, CardEvent) -> Unit {
    override fun invoke(p1: Any?, p2: CardEvent) {
        // Both arguments pass through unchanged and in the same order.
        receiver.onContextualAction(p1, p2)
    }
}
