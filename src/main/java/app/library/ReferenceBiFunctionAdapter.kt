package app.library

import app.download.indicator.CardEvent

/**
 * Adapter for function reference to (Any?, CardEvent)->Unit.
 */
class ReferenceBiFunctionAdapter(private val receiver: StartedLibraryViewModel) : (Any?, CardEvent) -> Unit {
    /** As the compiler builds a bound reference: only the receiver is kept (ToolbarContentComposable). */
    @Suppress("UNUSED_PARAMETER")
    constructor(arity: Int, receiver: StartedLibraryViewModel, owner: Class<*>, name: String, signature: String, flags: Int) :
        this(receiver)

    override fun invoke(p1: Any?, p2: CardEvent) {
        // Both arguments pass through unchanged and in the same order.
        receiver.onContextualAction(p1, p2)
    }
}
