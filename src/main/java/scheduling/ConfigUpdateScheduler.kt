package scheduling

import fcm.FcmManager
import remoteconfig.RemoteConfigFetcher

/**
 * The work the application starts once onCreate has set everything up: fetching and activating
 * the remote config, and registering the device's push token.
 */
class ConfigUpdateScheduler(
    private val remoteConfigFetcher: RemoteConfigFetcher,
    private val fcmManager: FcmManager,
) {
    fun runStartup() {
        remoteConfigFetcher.fetchConfig {}
        fcmManager.getToken()
    }
}
