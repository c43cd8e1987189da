/*
 * Attaches a bearer token read from Hawk storage to requests for the main API host, leaving other
 * hosts untouched. If the persistence reports a logged-in user but no token is stored, it reports
 * an AccessTokenMissingException to Bugsnag and still sends the request without the header.
 */
package app.api;

import java.io.IOException;
import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.Request;

import app.persistence.SharedPrefsPersistence;
import kotlin.jvm.internal.Intrinsics;

import com.bugsnag.android.Bugsnag;
import com.orhanobut.hawk.Hawk;
import com.quadevo.voxa.data.api.voxa.AccessTokenMissingException;
import com.quadevo.voxa.data.models.Token;

public final class AuthInterceptor implements Interceptor {
    public final SharedPrefsPersistence sharedPrefsPersistence;

    public AuthInterceptor(SharedPrefsPersistence sharedPrefsPersistence) {
        Intrinsics.checkNotNullParameter(sharedPrefsPersistence, "sharedPrefsPersistence");
        this.sharedPrefsPersistence = sharedPrefsPersistence;
    }

    @Override // okhttp3.Interceptor
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder newBuilder = request.newBuilder();
        if (Intrinsics.areEqual(request.url().host(), "api.listenapp.example")) {
            this.sharedPrefsPersistence.getClass();
            if (((Token) Hawk.get("token")) != null) {
                Token token = (Token) Hawk.get("token");
                String accessToken = token != null ? token.getAccessToken() : null;
                newBuilder.header("Authorization", "Bearer " + accessToken);
            }
            // The request is not blocked here; the missing-token report is only a diagnostic and
            // the call proceeds unauthenticated.
            if (SharedPrefsPersistence.isLoggedIn() && ((Token) Hawk.get("token")) == null) {
                Bugsnag.notify(new AccessTokenMissingException());
            }
        }
        return chain.proceed(newBuilder.build());
    }
}
