package app.player3

/**
 * The player screen's callbacks (PlayerFragmentObserver's kinds 4 to 7: the speed and sleep
 * options chosen, the chapter index, the speed playing) are PlayerActionReference's, under the
 * name the observer calls them by; as a `(Any?) -> Unit` they fit the options dialogs' callbacks.
 */
fun DrmCallback(kind: Int, target: Any): (Any?) -> Unit = { PlayerActionReference(kind, target)(it) }
