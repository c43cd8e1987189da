/*
 * Receives a card event and ignores it, so passing it as a handler makes that event have no
 * effect.
 */
package app.compose.player

import app.download.indicator.CardEvent

internal object OptionsSink : (CardEvent) -> Unit {
    override fun invoke(it: CardEvent) {
    }
}
