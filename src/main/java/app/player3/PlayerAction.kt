package app.player3

/** What the player screen asks its fragment to do (PlayerViewModel.navigationEvents). */
sealed class PlayerAction

/** Collapse the player. */
object ClosePlayer : PlayerAction()

/** Open the current episode's content page. */
object OpenContentPage : PlayerAction()

/** Bookmark the position playing. */
object AddBookmark : PlayerAction()

/** Open the playback speed options (PlayerNoArgReference's selectPlaybackSpeed). */
object OpenPlaybackSpeed : PlayerAction()

/** Open the sleep timer options (PlayerNoArgReference's scheduleSleep). */
object OpenSleepOptions : PlayerAction()
