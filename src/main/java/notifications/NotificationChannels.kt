package notifications

/**
 * The notification channels, as Koin's wdServiceDefinition builds them. It exists nowhere else and
 * nothing calls a member of it, so it has none (NotificationHelper creates the app's channels).
 */
class NotificationChannels
