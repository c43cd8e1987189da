package fcm

import app.data.user.UserRepository
import app.persistence.SharedPrefsPersistence
import com.google.firebase.messaging.FirebaseMessaging
import com.quadevo.voxa.data.models.UpdateDeviceRequest
import com.quadevo.voxa.data.models.UpdateDeviceRequestWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * This device's Firebase Cloud Messaging token. After a sign-in (SocialMediaLoginUseCase) the token
 * is fetched and registered with the backend as the device's push token (POST v1/client/devices),
 * under the session id that ProfileSaver stored ("user_session_id") and by which LogoutUseCase
 * deletes it again.
 */
class FcmManager(private val userRepository: UserRepository) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Asks Firebase for the token; once it is there, registers it. A failed fetch sends nothing. */
    fun getToken() {
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token -> register(token) }
    }

    private fun register(token: String) {
        // Without a session (signed out meanwhile) there is no device to register.
        val sessionId = SharedPrefsPersistence.get<String>("user_session_id") ?: return
        scope.launch {
            runCatching {
                userRepository.api().registerDevice(UpdateDeviceRequestWrapper(UpdateDeviceRequest(sessionId, token)))
            }
        }
    }
}
