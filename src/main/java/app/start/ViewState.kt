package app.start

/** What the start screen shows: LoadingState until the store is known, then ContentState. */
interface ViewState
