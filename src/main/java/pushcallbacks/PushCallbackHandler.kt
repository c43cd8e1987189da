package pushcallbacks

import com.clevertap.android.sdk.pushnotification.CTPushNotificationListener
import logging.DebugLog

/**
 * CleverTap's listener for taps on its push notifications (MainActivity registers it). The tap
 * itself opens MainActivity with the push's extras, which route it (handleDeepLink); this only
 * logs the payload.
 */
class PushCallbackHandler : CTPushNotificationListener {
    override fun onNotificationClickedPayloadReceived(payload: HashMap<String, Any>?) {
        DebugLog.d("push clicked", payload)
    }
}
