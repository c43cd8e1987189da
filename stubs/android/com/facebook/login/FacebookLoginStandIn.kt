/*
 * Stand-in for Facebook's side of Facebook login: the login screen (the Facebook app, or
 * facebook.com inside the SDK's FacebookActivity) and Facebook's servers. The app's LoginManager
 * starts FacebookActivity for a result; this answers that intent as a finished login of one test
 * account: a token result for the permissions the login asked for, which LoginManager hands to the
 * app's FacebookCallback. The access token is an unsigned JWT carrying the account's id and
 * e-mail, which the backend stand-in (stubs/server) takes at v2/sessions/facebook. No Facebook
 * server is involved in the login.
 */
package com.facebook.login

import android.content.Intent
import android.os.Bundle
import android.util.Base64
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import org.json.JSONObject
import java.util.Date

object FacebookLoginStandIn {
    /** The test account's Facebook user id; a test may pick another account. */
    @JvmStatic
    var userId: String = "1000000000000001"

    @JvmStatic
    var email: String = "facebook.reader@example.com"

    /**
     * The result data (with Activity.RESULT_OK) of the login intent that LoginManager started:
     * the intent carries the login request, whose permissions the token grants.
     */
    @JvmStatic
    fun loginResult(loginIntent: Intent): Intent {
        val requestBundle: Bundle = requireNotNull(loginIntent.getBundleExtra("com.facebook.LoginFragment:Request")) {
            "not a Facebook login intent"
        }
        requestBundle.classLoader = LoginClient.Request::class.java.classLoader
        @Suppress("DEPRECATION")
        val request: LoginClient.Request = requireNotNull(requestBundle.getParcelable("request"))
        val token = AccessToken(
            accessToken(),
            request.applicationId,
            userId,
            request.permissions,
            emptyList(),
            emptyList(),
            AccessTokenSource.FACEBOOK_APPLICATION_WEB,
            Date(System.currentTimeMillis() + 60L * 24 * 3600 * 1000),
            Date(),
            null,
        )
        return Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, token))
    }

    /** An unsigned JWT (alg "none") with the user id as subject and the e-mail. */
    @JvmStatic
    fun accessToken(): String {
        val claims = JSONObject().put("iss", "facebook.com").put("sub", userId).put("email", email)
        return encode(JSONObject().put("alg", "none").put("typ", "JWT")) + "." + encode(claims) + "."
    }

    private fun encode(json: JSONObject): String =
        Base64.encodeToString(json.toString().toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
}
