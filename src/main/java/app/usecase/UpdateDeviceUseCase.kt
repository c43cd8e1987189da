/*
 * Sends the device update request to the user API's registerDevice, discards whatever it returns,
 * and yields Unit on success or an error result for any thrown failure.
 */
package app.usecase

import app.data.user.UserRepository
import com.quadevo.voxa.data.models.UpdateDeviceRequestWrapper
import com.quadevo.voxa.data.models.UseCaseResult

class UpdateDeviceUseCase(
    private val userRepo: UserRepository
) : SuspendUseCase<UpdateDeviceRequestWrapper, UseCaseResult<Unit>>() {
    override suspend fun execute(request: UpdateDeviceRequestWrapper): UseCaseResult<Unit> {
        return try {
            userRepo.api().registerDevice(request)
            UseCaseResult.Success(Unit)
        } catch (e: Throwable) {
            e.toUseCaseError()
        }
    }
}
