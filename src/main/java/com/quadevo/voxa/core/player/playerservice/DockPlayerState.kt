/*
 * Lists the states the docked player can be in: loading, playing or paused.
 */
package com.quadevo.voxa.core.player.playerservice

enum class DockPlayerState {
    LOADING, PLAYING, PAUSED
}
