package app.notification

/**
 * What the notifications depend on, as KoinComponentLookup (index 15) asks Koin for it. It exists
 * nowhere else and nothing calls a member of it, so it has none.
 */
class NotificationDeps
