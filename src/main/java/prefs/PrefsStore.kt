package prefs

/**
 * The store app.cache.CacheStore is built over and holds (its one caller, which calls no member of
 * it). Written from its caller.
 */
class PrefsStore
