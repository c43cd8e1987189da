package app.api;

import app.http.HttpUrl;
import app.http.Interceptor;
import app.http.RequestBuilder;
import app.http.Response;
import app.http.chain.Chain;
import app.request.Request;

import app.locale2.StoreLocaleManager;
import app.persistence.SharedPrefsPersistence;
import app.util.Intrinsics;

import com.quadevo.voxa.data.models.Store;
import com.quadevo.voxa.data.models.UserProfile;

/**
 * Adds the store header to API-host requests.
 */
public final class StoreHeaderInterceptor implements Interceptor {
    public final SharedPrefsPersistence sharedPrefsPersistence;
    public final StoreLocaleManager localizationManager;

    public StoreHeaderInterceptor(SharedPrefsPersistence sharedPrefsPersistence, StoreLocaleManager localizationManager){
        Intrinsics.checkNotNullParameter(sharedPrefsPersistence, "sharedPrefsPersistence");
        Intrinsics.checkNotNullParameter(localizationManager, "localizationManager");
        this.sharedPrefsPersistence = sharedPrefsPersistence;
        this.localizationManager = localizationManager;
    }

    @Override // app.http.Interceptor
    public final Response intercept(Chain chain) {
        String store;
        Request request = chain.request;
        RequestBuilder newBuilder = request.newBuilder();
        this.sharedPrefsPersistence.getClass();
        // A logged-in user's store comes only from the saved profile. If the profile or its store
        // is missing, store stays null and no header is sent, even when the locale manager has a
        // code.
        if (SharedPrefsPersistence.isLoggedIn()) {
            UserProfile userProfile = SharedPrefsPersistence.getUserProfile();
            Store userStore = userProfile != null ? userProfile.getStore() : null;
            store = userStore != null ? userStore.getName() : null;
        } else {
            // Logged-out users fall back to the locale-derived store code, which may also be null.
            store = this.localizationManager.storeCode;
        }
        if (Intrinsics.areEqual(((HttpUrl) request.url).host, "api.listenapp.example") && store != null) {
            newBuilder.header("X-Store", store);
        }
        return chain.proceed(newBuilder.build());
    }
}
