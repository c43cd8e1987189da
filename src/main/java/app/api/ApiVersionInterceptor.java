/*
 * Adds a fixed Android-App-Version header to requests aimed at the main API host only; requests to
 * any other host are forwarded unchanged.
 */
package app.api;

import java.io.IOException;
import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.Request;

import kotlin.jvm.internal.Intrinsics;

public final class ApiVersionInterceptor implements Interceptor {
    @Override // okhttp3.Interceptor
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder newBuilder = request.newBuilder();
        // The host comparison is exact, so subdomains and other hosts get no header.
        if (Intrinsics.areEqual(request.url().host(), "api.listenapp.example")) {
            newBuilder.header("Android-App-Version", "2.30.0");
        }
        return chain.proceed(newBuilder.build());
    }
}
