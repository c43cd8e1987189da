/*
 * A function object that accepts a PlayerServiceBinder and does nothing.
 */
package app.player

import app.player.internal.PlayerServiceBinder

object UnitEventHandler : (PlayerServiceBinder) -> Unit {
    override fun invoke(it: PlayerServiceBinder) {
    }
}
