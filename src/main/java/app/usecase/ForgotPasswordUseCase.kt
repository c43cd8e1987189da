package app.usecase

import app.subscription.AuthRepository
import com.quadevo.voxa.data.models.ForgotPasswordRequest
import com.quadevo.voxa.data.models.UseCaseResult

/**
 * Use case for requesting a password reset.
 *
 * @param authRepository Repository for calling auth endpoints
 */
class ForgotPasswordUseCase(
    private val authRepository: AuthRepository
) : UseCaseErrorMapper<Unit, ForgotPasswordRequest>() {

    override suspend fun execute(params: ForgotPasswordRequest): UseCaseResult<Unit, UseCaseError> =
        requestPasswordReset(params)

    suspend fun requestPasswordReset(request: ForgotPasswordRequest): UseCaseResult<Unit, UseCaseError> {
        return safeCall {
            // The request is passed through as given, with no validation here. The caller receives
            // only success or a mapped error.
            authRepository.forgotPassword(request)
        }
    }
}
