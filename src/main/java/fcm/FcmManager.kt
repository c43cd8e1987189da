package fcm

import app.persistence.SharedPrefsPersistence
import app.usecase.UpdateDeviceUseCase
import com.google.firebase.messaging.FirebaseMessaging
import com.quadevo.voxa.data.models.UpdateDeviceRequest
import com.quadevo.voxa.data.models.UpdateDeviceRequestWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The device's Firebase Cloud Messaging token: after sign-in it is registered with the backend
 * under the session id ("user_session_id"), which logout deletes again.
 */
class FcmManager(
    private val prefs: SharedPrefsPersistence,
    private val updateDeviceUseCase: UpdateDeviceUseCase,
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Asks Firebase for the token and registers it when it arrives. Without a Firebase project
     * (no default FirebaseApp, getInstance throws IllegalStateException) there is no token.
     */
    fun getToken() {
        val messaging = try {
            FirebaseMessaging.getInstance()
        } catch (e: IllegalStateException) {
            return
        }
        messaging.token.addOnSuccessListener { token -> register(token) }
    }

    private fun register(token: String) {
        val sessionId = prefs.getString("user_session_id") ?: return
        scope.launch {
            updateDeviceUseCase.execute(UpdateDeviceRequestWrapper(UpdateDeviceRequest(sessionId, token)))
        }
    }
}
