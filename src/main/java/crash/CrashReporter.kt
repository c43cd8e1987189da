package crash

import app.persistence.SharedPrefsPersistence
import remoteconfig.RemoteConfigFetcher

/**
 * The crash reporter that the system module builds from the app scope and config it names
 * (systemModule reads them as RemoteConfigFetcher and SharedPrefsPersistence, as its other
 * definitions do; Bugsnag's reporting is BugsnagReporter's). It exists nowhere else and nothing
 * calls a member of it.
 */
class CrashReporter(val appScope: RemoteConfigFetcher, val config: SharedPrefsPersistence)
