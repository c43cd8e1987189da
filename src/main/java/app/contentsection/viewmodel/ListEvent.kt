package app.contentsection.viewmodel

/**
 * An event of a content list screen for its fragment: open an item's page (OpenContentPage) or
 * show the sort menu (SingletonDestination).
 */
abstract class ListEvent
