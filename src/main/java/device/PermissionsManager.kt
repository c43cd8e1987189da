package device

/**
 * Asks for the app's background permissions (battery optimization exemption, background data),
 * which the audio permissions screen offers. Koin gives one instance (DependencyResolver kind 0).
 */
class PermissionsManager
