package app.api;

import app.http.HttpUrl;
import app.http.Interceptor;
import app.http.RequestBuilder;
import app.http.Response;
import app.http.chain.Chain;
import app.request.Request;

import app.util.Intrinsics;

public final class ApiVersionInterceptor implements Interceptor {
    @Override // app.http.Interceptor
    public final Response intercept(Chain chain) {
        Request request = chain.request;
        RequestBuilder newBuilder = request.newBuilder();
        if (Intrinsics.areEqual(((HttpUrl) request.url).host, "api.listenapp.example")) {
            newBuilder.header("Android-App-Version", "2.30.0");
        }
        return chain.proceed(newBuilder.build());
    }
}
