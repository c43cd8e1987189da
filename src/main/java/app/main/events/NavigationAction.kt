package app.main.events

/**
 * What the activity's view model ([BannerViewModel.events]) asks MainActivity to do: the event
 * classes of this package extend it, and MainActivityEventHandler's branch 4 carries them out.
 */
abstract class NavigationAction
