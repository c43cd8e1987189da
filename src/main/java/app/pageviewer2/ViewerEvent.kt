package app.pageviewer2

/**
 * What the page viewer's view model tells its screen (PageViewerViewModel.contentLiveData, which
 * PageViewerLambda kind 0 observes). Written from that lambda and delayedFetch.
 */
sealed class ViewerEvent

/** Leave the page at once (navigate up). */
object ExitEvent : ViewerEvent()

/** The user's profile was fetched again (delayedFetch): the page leaves through the fragment's exit. */
object KeyStatusListener : ViewerEvent()
