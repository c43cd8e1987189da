/*
 * Stand-in for Google's side of Google sign-in: the account chooser of Google Play services and
 * Google's token service, which a host without Google Play services (Robolectric) lacks. The app
 * starts the SDK's sign-in intent (GoogleSignInClient.getSignInIntent) for a result; this answers
 * it as a finished sign-in of one test account: result data that the SDK's own
 * GoogleSignIn.getSignedInAccountFromIntent reads, with an ID token that is an unsigned JWT
 * carrying the account's subject and e-mail. The backend stand-in (stubs/server) takes such a
 * token at v2/sessions/google. No Google server is involved.
 */
package com.google.android.gms.auth.api.signin

import android.content.Intent
import android.util.Base64
import com.google.android.gms.common.api.Status
import org.json.JSONArray
import org.json.JSONObject

object GoogleSignInStandIn {
    /** The test account's Google subject id; a test may pick another account. */
    @JvmStatic
    var subject: String = "google-test-reader"

    @JvmStatic
    var email: String = "google.reader@example.com"

    /** The result data (with Activity.RESULT_OK) of the sign-in intent the app started. */
    @JvmStatic
    fun signInResult(): Intent {
        // The SDK's stored form of a signed-in account, which it reads back with zab.
        val account = GoogleSignInAccount.zab(
            JSONObject()
                .put("id", subject)
                .put("tokenId", idToken())
                .put("email", email)
                .put("displayName", email.substringBefore('@'))
                .put("expirationTime", (System.currentTimeMillis() / 1000 + 3600).toString())
                .put("obfuscatedIdentifier", subject)
                .put("grantedScopes", JSONArray().put("openid").put("email").put("profile"))
                .toString()
        )
        return Intent()
            .putExtra("googleSignInAccount", account)
            .putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
    }

    /** An unsigned JWT (alg "none") with Google's issuer, the subject and the e-mail. */
    @JvmStatic
    fun idToken(): String {
        val now = System.currentTimeMillis() / 1000
        val claims = JSONObject()
            .put("iss", "https://accounts.google.com")
            .put("sub", subject)
            .put("email", email)
            .put("email_verified", true)
            .put("iat", now)
            .put("exp", now + 3600)
        return encode(JSONObject().put("alg", "none").put("typ", "JWT")) + "." + encode(claims) + "."
    }

    private fun encode(json: JSONObject): String =
        Base64.encodeToString(json.toString().toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
}
