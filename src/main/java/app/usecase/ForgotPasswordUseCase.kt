package app.usecase

import auth.AuthRepository
import com.quadevo.voxa.data.models.ForgotPasswordRequest
import com.quadevo.voxa.data.models.UseCaseResult

/**
 * Use case for requesting a password reset.
 *
 * @param authRepository Repository for calling auth endpoints
 */
class ForgotPasswordUseCase(
    private val authRepository: AuthRepository
) : SuspendUseCase<ForgotPasswordRequest, Unit>() {

    override suspend fun execute(params: ForgotPasswordRequest): UseCaseResult<Unit> =
        requestPasswordReset(params)

    suspend fun requestPasswordReset(request: ForgotPasswordRequest): UseCaseResult<Unit> {
        return safeCall {
            // The request is passed through as given, with no validation here. The caller receives
            // only success or a mapped error.
            authRepository.forgotPassword(request)
        }
    }
}
