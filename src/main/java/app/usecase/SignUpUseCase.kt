/*
 * Wraps the request in SignUpRequestWrapper, signs the user up through the auth repository and
 * returns its result. Any thrown error goes through the extension e.toUseCaseError(true) rather
 * than toUseCaseError(e).
 */
package app.usecase

import auth.AuthRepository
import com.quadevo.voxa.data.models.SignUpRequest
import com.quadevo.voxa.data.models.SignUpRequestWrapper
import com.quadevo.voxa.data.models.SignUpResult
import com.quadevo.voxa.data.models.UseCaseResult

/**
 * Use case to sign up a new user.
 */
class SignUpUseCase(private val repository: AuthRepository) : SuspendUseCase<SignUpRequest, SignUpResult>() {
    override suspend fun execute(request: SignUpRequest): UseCaseResult<SignUpResult> = try {
        val data = SignUpRequestWrapper(request)
        val signUpResult = repository.signUp(data)
        UseCaseResult.Success(signUpResult)
    } catch (e: Throwable) {
        e.toUseCaseError(true)
    }
}
