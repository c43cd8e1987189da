package app.ratings

/** What the ratings list of an item shows; RatingsFragmentState holds the loaded ratings. */
abstract class RatingsState
