package app.home

/**
 * A state of the home screen; HomeEmptyState, its one caller, is the shared empty one and uses
 * nothing of it but the constructor. Written from its caller.
 */
abstract class HomeState
