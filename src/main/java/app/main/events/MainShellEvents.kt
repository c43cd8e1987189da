package app.main.events

/* Events of MainActivityEventHandler's branch 4 that no class of this package held yet. */

/** Shares the user's referral link (the referral page with the user's code). */
object ReferralShare : NavigationAction()

/** Stops the player and starts MainActivity anew. */
object RestartApp : NavigationAction()

/** Asks for the notification permission (after the app's own rationale was accepted). */
object NotificationPermission : NavigationAction()

/** Opens the downloaded titles of the library (MainActivity.toggleDownloadedFilter). */
object DownloadsScreenEvent : NavigationAction()

/** Opens the library's saved titles (MainActivity.toggleLibraryTab). */
object LibraryScreenEvent : NavigationAction()
