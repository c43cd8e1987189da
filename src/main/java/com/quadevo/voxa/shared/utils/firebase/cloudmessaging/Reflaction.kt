package com.quadevo.voxa.shared.utils.firebase.cloudmessaging

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService

/**
 * Builds the messaging services [FCMProxyService] forwards to: every other service of this app
 * that the manifest declares for com.google.firebase.MESSAGING_EVENT. Each one is created by
 * reflection and given the proxy's context as its base context, as Android would attach it.
 */
object Reflaction {
    private const val MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT"

    fun create(proxy: FirebaseMessagingService): List<FirebaseMessagingService> {
        val intent = Intent(MESSAGING_EVENT).setPackage(proxy.packageName)
        return proxy.packageManager.queryIntentServices(intent, 0)
            .mapNotNull { it.serviceInfo?.name }
            .filter { it != proxy.javaClass.name }
            .mapNotNull { name ->
                val type = runCatching { Class.forName(name) }.getOrNull() ?: return@mapNotNull null
                if (!FirebaseMessagingService::class.java.isAssignableFrom(type)) return@mapNotNull null
                val service = type.getDeclaredConstructor().newInstance() as FirebaseMessagingService
                attach(service, proxy)
                service
            }
    }

    private fun attach(service: FirebaseMessagingService, context: Context) {
        val method = ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java)
        method.isAccessible = true
        method.invoke(service, context)
    }
}
