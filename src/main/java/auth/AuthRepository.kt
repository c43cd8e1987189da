package auth

import app.api.AuthApi
import com.quadevo.voxa.data.models.ForgotPasswordRequest
import com.quadevo.voxa.data.models.SocialMediaAuthRequest
import com.quadevo.voxa.data.models.UserProfile

/** Sessions on the backend: social sign-in and logout. */
interface AuthRepository {
    /** Signs in with a Google or Facebook token; the mode is sent as "login" or "register". */
    suspend fun signIn(request: SocialMediaAuthRequest): UserProfile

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

    override suspend fun logout() = api.logout()

    override suspend fun forgotPassword(request: ForgotPasswordRequest) = api.forgotPassword(request)
}
