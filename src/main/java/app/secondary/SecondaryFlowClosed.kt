package app.secondary

import app.player.PlayerAction

/**
 * Told to the player state (BaseFragment.secondaryViewModel's commands) when a screen closes its
 * secondary flow (EventHandler's CloseSecondaryFlow). Written from that call.
 */
object SecondaryFlowClosed : PlayerAction()
