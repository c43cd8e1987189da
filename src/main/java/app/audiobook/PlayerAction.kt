package app.audiobook

/**
 * The audiobook content page's actions for its fragment (SavePlayer, SetKeepScreenOnFlag), which
 * PlayerEventHandler tells apart. Written from its callers.
 */
abstract class PlayerAction
