package app.player

/** The shared ClosePlayer command, as the player screen posts it. Written from that call. */
val ClosePlayerCommand: ClosePlayer get() = ClosePlayer.INSTANCE
