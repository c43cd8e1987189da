package app.main.events

import app.ui.fragment.ViewModelCallbacks

/* Events of MainActivityEventHandler's branch 4 that no class of this package held yet. */

/** Shares the user's referral link (the referral page with the user's code); screens post it as a base command. */
object ReferralShare : NavigationAction(), ViewModelCallbacks

/** Stops the player and starts MainActivity anew; screens post it as a base command too. */
object RestartApp : NavigationAction(), ViewModelCallbacks

/** Asks for the notification permission (after the app's own rationale was accepted). */
object NotificationPermission : NavigationAction()

/** Opens the downloaded titles of the library (MainActivity.toggleDownloadedFilter). */
object DownloadsScreenEvent : NavigationAction()

/** Opens the library's saved titles (MainActivity.toggleLibraryTab). */
object LibraryScreenEvent : NavigationAction()

/** Closes the dialog the activity shows (a screen's DismissDialog). */
object DismissDialogEvent : NavigationAction()

/** The screens' secondary flow was closed (EventHandler's CloseSecondaryFlow); no branch reads it. */
object SecondaryFlowClosedEvent : NavigationAction()

/** A screen asks for the home screen (EventHandler's OpenHome); no branch reads it. */
object HomeScreenEvent : NavigationAction()

/** A screen asks for the settings screen (EventHandler's OpenSettings); no branch reads it. */
object SettingsScreenEvent : NavigationAction()

/** A screen asks for the subscriptions screen (EventHandler's OpenSubscriptions); no branch reads it. */
object SubscriptionsScreenEvent : NavigationAction()

/**
 * A forced logout (MainActivity.handleForceLogout): the session ends here as it ended on the
 * server, and the app restarts on the start screen, as the profile's Log out does.
 */
suspend fun BannerViewModel.sessionHelper() {
    logoutUseCase.execute(true)
    events.value = RestartApp
}
