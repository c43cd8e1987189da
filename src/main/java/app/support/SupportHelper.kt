package app.support

/**
 * The support helper, as KoinComponentLookup (index 16) asks Koin for it. It exists nowhere else
 * and nothing calls a member of it, so it has none.
 */
class SupportHelper
