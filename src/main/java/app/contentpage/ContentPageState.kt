package app.contentpage

/**
 * The signals of a content page (ContentPageSentinel's FIRST and SECOND) that its view model sends
 * to its fragment: SECOND asks the fragment to go on with the title (play, read), FIRST marks that
 * it has. Written from its callers.
 */
abstract class ContentPageState
