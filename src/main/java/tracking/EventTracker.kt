package tracking

import app.persistence.SharedPrefsPersistence
import remoteconfig.RemoteConfigFetcher

/**
 * The event tracker that the system module builds from the app scope and config it names
 * (systemModule reads them as RemoteConfigFetcher and SharedPrefsPersistence, as its other
 * definitions do). It exists nowhere else and nothing calls a member of it.
 */
class EventTracker(val appScope: RemoteConfigFetcher, val config: SharedPrefsPersistence)
