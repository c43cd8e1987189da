package auth

import app.api.AuthApi
import com.quadevo.voxa.data.models.SocialMediaAuthRequest
import com.quadevo.voxa.data.models.UserProfile

/** Signing in on the backend. */
interface AuthRepository {
    /** Signs in (or registers, by the request's mode) with a Google, Facebook or Apple token. */
    suspend fun signIn(request: SocialMediaAuthRequest): UserProfile
}

class AuthRepositoryImpl(val api: Lazy<AuthApi>) : AuthRepository {
    override suspend fun signIn(request: SocialMediaAuthRequest): UserProfile =
        api.value.signInWithPlatform(
            request.platform.platform,
            request.mode.name.lowercase(),
            request.token,
            request.technology,
        )
}
