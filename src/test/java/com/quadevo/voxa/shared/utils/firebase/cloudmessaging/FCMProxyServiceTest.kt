/*
 * Registers RecordingService in Robolectric's package manager as a handler of the Firebase
 * messaging action. It then creates an FCMProxyService and calls it directly, checking that the
 * token and the message reach RecordingService. RecordingService appends to the companion's list,
 * which outlives any single service instance, so the list is cleared before the proxy runs.
 */
package com.quadevo.voxa.shared.utils.firebase.cloudmessaging

import android.app.Application
import android.content.ComponentName
import android.content.IntentFilter
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Push: the proxy hands each new token and message to the app's other messaging services. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class FCMProxyServiceTest {
    class RecordingService : FirebaseMessagingService() {
        /**
         * The package name is recorded too, which shows the service that got the token had a
         * context attached.
         */
        override fun onNewToken(token: String) { received += "token:$token@$packageName" }
        override fun onMessageReceived(message: RemoteMessage) { received += "data:${message.data["title"]}" }
    }

    /**
     * Kept in the companion so the instance the proxy reaches and the test read the same list.
     */
    companion object { val received = mutableListOf<String>() }

    @Test
    fun forwardsTokensAndMessagesToTheDeclaredServices() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val component = ComponentName(app, RecordingService::class.java)
        // Declares the service and its intent filter for the messaging action, as a manifest entry
        // would, so a package query for that action finds it.
        shadowOf(app.packageManager).addServiceIfNotPresent(component)
        shadowOf(app.packageManager).addIntentFilterForService(component, IntentFilter("com.google.firebase.MESSAGING_EVENT"))
        received.clear()

        // create() runs onCreate, so any setup the proxy does there is finished before the calls.
        val proxy = Robolectric.buildService(FCMProxyService::class.java).create().get()
        proxy.onNewToken("t1")
        proxy.onMessageReceived(RemoteMessage.Builder("to@fcm").addData("title", "New book").build())

        // The order shows the token was forwarded before the message.
        assertEquals(listOf("token:t1@${app.packageName}", "data:New book"), received)
    }
}
