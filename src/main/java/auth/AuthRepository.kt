package auth

import app.api.AuthApi
import com.quadevo.voxa.data.models.AuthRequest
import com.quadevo.voxa.data.models.ForgotPasswordRequest
import com.quadevo.voxa.data.models.SignUpRequestWrapper
import com.quadevo.voxa.data.models.SignUpResult
import com.quadevo.voxa.data.models.SocialMediaAuthRequest
import com.quadevo.voxa.data.models.UserProfile

/** Sessions on the backend: e-mail and social sign-in, sign-up and logout. */
interface AuthRepository {
    /** Signs in with a Google or Facebook token; the mode is sent as "login" or "register". */
    suspend fun signIn(request: SocialMediaAuthRequest): UserProfile

    /** Signs in with an e-mail and password. */
    suspend fun signIn(request: AuthRequest): SignUpResult

    /** Creates an account (e-mail, password, newsletter consent) and signs it in. */
    suspend fun signUp(request: SignUpRequestWrapper): SignUpResult

    /** Ends the current session on the backend. */
    suspend fun logout()

    /** Asks the backend to send a password reset. */
    suspend fun forgotPassword(request: ForgotPasswordRequest)
}

class AuthRepositoryImpl(private val api: AuthApi) : AuthRepository {
    override suspend fun signIn(request: SocialMediaAuthRequest): UserProfile =
        api.signInWithPlatform(
            request.platform.platform,
            request.mode.name.lowercase(),
            request.token,
            request.technology,
        )

    override suspend fun signIn(request: AuthRequest): SignUpResult = api.signIn(request)

    override suspend fun signUp(request: SignUpRequestWrapper): SignUpResult = api.signUp(request)

    override suspend fun logout() = api.logout()

    override suspend fun forgotPassword(request: ForgotPasswordRequest) = api.forgotPassword(request)
}
