/*
 * Downloads the body at the given request string through the generic API, reads it fully into a
 * byte array, and turns any thrown failure into an error result.
 */
package app.usecase

import app.auth.GenericRetrofitAPI
import com.quadevo.voxa.data.models.UseCaseResult

class FetchBytesUseCase(
    private val genericRetrofitAPI: GenericRetrofitAPI
) : SuspendUseCase<String, UseCaseResult<ByteArray>>() {
    override suspend fun execute(request: String): UseCaseResult<ByteArray> {
        return try {
            val responseBody =
                genericRetrofitAPI.download(request).bytes()
            UseCaseResult.Success(responseBody)
        } catch (e: Throwable) {
            e.toUseCaseError()
        }
    }
}
