package app.content.ui

import app.download.indicator.CardEvent

/**
 * A shared card-event callback that does nothing with each event.
 */
private object NoOpItemHandler : (CardEvent) -> Unit {
    override fun invoke(it: CardEvent) {}
}
