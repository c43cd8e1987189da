package connection

import app.player.internal.PlayerServiceBinder

/**
 * Holds the player service's binder once it is handed over (DispatchLambda 19); null before.
 * Written from that caller.
 */
class ServiceConnector {

    var serviceBinder: PlayerServiceBinder? = null
}
