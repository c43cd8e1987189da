package app.usecase

import app.data.user.UserRepository

/**
 * Removes this device's registration (its push token) on the backend; the device is registered
 * under the session id that ProfileSaver stores as "user_session_id".
 */
class DeleteDeviceConfigUseCase(private val userRepository: UserRepository) {
    suspend fun deleteDeviceConfig(sessionId: String) {
        userRepository.api().deleteDevice(sessionId)
    }
}
