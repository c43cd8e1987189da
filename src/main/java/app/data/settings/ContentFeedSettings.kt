package app.data.settings

/**
 * The content feed's settings, as KoinComponentLookup (index 12) asks Koin for them. It exists
 * nowhere else and nothing calls a member of it, so it has none.
 */
class ContentFeedSettings
