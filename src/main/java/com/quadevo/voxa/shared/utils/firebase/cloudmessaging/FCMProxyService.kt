package com.quadevo.voxa.shared.utils.firebase.cloudmessaging

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * Forwards every received message and every new token to each of the proxied [services].
 */
class FCMProxyService : FirebaseMessagingService() {
    companion object {
        const val DEFAULT_FLAGS = 0
    }

    /**
     * Built on the first message or token, so Reflaction.create runs at most once per service
     * instance.
     */
    val services: Lazy<List<FirebaseMessagingService>> =
        lazy { Reflaction.create(this) }

    override fun onMessageReceived(message: RemoteMessage) {
        services.value.forEach { it.onMessageReceived(message) }
    }

    override fun onNewToken(token: String) {
        services.value.forEach { it.onNewToken(token) }
    }
}
