package app.player3

/** What the player screen asks its fragment to do (PlayerViewModel.navigationEvents). */
sealed class PlayerAction

/** Collapse the player. */
object ClosePlayer : PlayerAction()

/** Open the current episode's content page. */
object OpenContentPage : PlayerAction()

/** Bookmark the position playing. */
object AddBookmark : PlayerAction()
