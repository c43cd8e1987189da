/*
 * Supplies new credentials when an HTTP call to the app's API gets an authentication challenge, as
 * an OkHttp Authenticator. It reads the stored token and the pending-logout flag through Hawk and
 * writes them through SharedPrefsPersistence. It then either retries with a newer stored token or
 * refreshes the token once over the network. When recovery is impossible, it sets the force-logout
 * flag and returns null, so OkHttp delivers the failing response unchanged. A concrete subclass
 * must also be an ApiCallFactory for the refresh call to work.
 */
package app.auth;

import app.api.ApiCallFactory;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import app.persistence.SharedPrefsPersistence;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import com.bugsnag.android.Bugsnag;
import com.orhanobut.hawk.Hawk;
import com.quadevo.voxa.data.api.voxa.CannotRefreshTokenException;
import com.quadevo.voxa.data.models.RefreshTokenRequest;
import com.quadevo.voxa.data.models.Token;

public abstract class TokenAuthenticator
   implements Authenticator {

    /**
     * Used only to raise the pending force-logout flag; the token itself is read through Hawk.
     */
    public final SharedPrefsPersistence persistence;

    public TokenAuthenticator(SharedPrefsPersistence persistence2) {
        Intrinsics.checkNotNullParameter(persistence2, "sharedPrefsPersistence");
        this.persistence = persistence2;
    }

    /**
     * Synchronized so that concurrent challenges run one at a time: a later caller finds the token
     * stored by an earlier refresh and takes the cheap retry path instead of refreshing again.
     */
    @Override
    public final synchronized Request authenticate(Route route, Response response) {
        Intrinsics.checkNotNullParameter(response, "response");
        // Only requests to the app's own API are re-authenticated.
        boolean isOwnApiHost = true;
        if (!Intrinsics.areEqual(response.request().url().host(), "api.listenapp.example")) {
            isOwnApiHost = false;
        }
        if (!isOwnApiHost) {
            return null;
        }
        // Once a forced logout is pending, no request is retried, so a stream of challenges cannot
        // keep triggering refreshes.
        if (Intrinsics.areEqual(Hawk.get("pending_force_logout"), Boolean.TRUE)) {
            return null;
        }
        // A logged-in state with no stored token cannot be repaired by a refresh, so it goes
        // straight to forced logout.
        if (SharedPrefsPersistence.isLoggedIn() && Hawk.get("token") == null) {
            if (!Intrinsics.areEqual(Hawk.get("pending_force_logout"), Boolean.TRUE)) {
                persistence.setPendingForceLogout(Boolean.TRUE);
            }
            return null;
        }
        String authorization = response.request().header("Authorization");
        // The prefix check is case-sensitive, so a header such as "bearer abc" counts as absent
        // and the response is not retried.
        String bearerAuthorization = authorization != null && StringsKt.startsWith(authorization, "Bearer", false) ? authorization : null;
        if (bearerAuthorization == null) {
            return null;
        }
        Token token = Hawk.get("token");
        // Another request already refreshed the token: retry with the stored one.
        if (token != null && !Intrinsics.areEqual(bearerAuthorization, "Bearer " + token.getAccessToken())) {
            String accessToken = token.getAccessToken();
            Request.Builder builder = response.request().newBuilder();
            builder.header("Authorization", "Bearer " + accessToken);
            return builder.build();
        }
        // With no stored token, token2 stays null and the code below forces a logout, as it does
        // for a failed refresh.
        Token token2 = null;
        if (token != null) {
            try {
                // This instance must also be an ApiCallFactory, or the cast throws. A network error
                // stops the retry without a forced logout; any other exception counts as a failed
                // refresh. The new token is stored before it is used, so
                // waiting callers pick it up.
                token2 = ((ApiCallFactory) this).apiClient.voxaService.refreshToken(new RefreshTokenRequest(token.getRefreshToken(), "refresh_token")).execute().body();
                if (token2 != null) {
                    SharedPrefsPersistence.put(token2, "token");
                }
            } catch (Throwable th) {
                if (th instanceof IOException) {
                    return null;
                }
                token2 = null;
            }
        }
        if (token2 == null) {
            // Reached when the server returns no body or a non-network exception occurred; the
            // failure is reported before the logout flag is set.
            Bugsnag.notify(new CannotRefreshTokenException());
            if (!Intrinsics.areEqual(Hawk.get("pending_force_logout"), Boolean.TRUE)) {
                persistence.setPendingForceLogout(Boolean.TRUE);
            }
            return null;
        }
        String accessToken = token2.getAccessToken();
        Request.Builder builder = response.request().newBuilder();
        builder.header("Authorization", "Bearer " + accessToken);
        return builder.build();
    }
}
