package app.content.ui

import app.download.indicator.CardEvent

/**
 * Shared CardEvent handler that discards each event without acting.
 */
internal object ItemActionLambda : (CardEvent) -> Unit {
    override fun invoke(item: CardEvent) {
        // No-op
    }
}
