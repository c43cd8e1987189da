/*
 * Declares Retrofit endpoints for sign-in, sign-up, platform sign-in, password reset, token
 * refresh and logout.
 */
package app.api

import com.quadevo.voxa.data.models.AuthRequest
import com.quadevo.voxa.data.models.ForgotPasswordRequest
import com.quadevo.voxa.data.models.RefreshTokenRequest
import com.quadevo.voxa.data.models.SignUpRequestWrapper
import com.quadevo.voxa.data.models.SignUpResult
import com.quadevo.voxa.data.models.Token
import com.quadevo.voxa.data.models.UserProfile
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface AuthApi {

    @POST("v2/sessions")
    suspend fun signIn(@Body body: AuthRequest): SignUpResult

    /**
     * This is not a suspend function: it returns a Call that the caller must execute or enqueue,
     * so it can be used from blocking code outside a coroutine.
     */
    @POST("v1/client/sessions/token")
    fun refreshToken(@Body signUpRequestWrapper: RefreshTokenRequest): Call<Token>

    @POST("v2/users")
    suspend fun signUp(@Body body: SignUpRequestWrapper): SignUpResult

    @POST("v1/client/passwords")
    suspend fun forgotPassword(@Body body: ForgotPasswordRequest)

    @DELETE("v1/client/sessions")
    suspend fun logout()


    @POST("v2/sessions/{platform}")
    suspend fun signInWithPlatform(
        @Path("platform") platform: String?, @Query("mode") mode: String?,
        @Query("token") idToken: String?, @Query("technology") technology: String?,
    ): UserProfile
}
