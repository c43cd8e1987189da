/*
 * Adds an X-Store header to main-API requests naming the user's store. Logged-in users take it
 * from the saved user profile; otherwise the locale manager's store code is used. When no store
 * resolves, the header is left out rather than sent empty.
 */
package app.api;

import java.io.IOException;
import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.Request;

import app.locale2.StoreLocaleManager;
import app.persistence.SharedPrefsPersistence;
import kotlin.jvm.internal.Intrinsics;

import com.quadevo.voxa.data.models.Store;
import com.quadevo.voxa.data.models.UserProfile;

public final class StoreHeaderInterceptor implements Interceptor {
    public final SharedPrefsPersistence sharedPrefsPersistence;
    public final StoreLocaleManager localizationManager;

    public StoreHeaderInterceptor(SharedPrefsPersistence sharedPrefsPersistence, StoreLocaleManager localizationManager){
        Intrinsics.checkNotNullParameter(sharedPrefsPersistence, "sharedPrefsPersistence");
        Intrinsics.checkNotNullParameter(localizationManager, "localizationManager");
        this.sharedPrefsPersistence = sharedPrefsPersistence;
        this.localizationManager = localizationManager;
    }

    @Override // okhttp3.Interceptor
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        String store;
        Request request = chain.request();
        Request.Builder newBuilder = request.newBuilder();
        this.sharedPrefsPersistence.getClass();
        // A logged-in user without a profile or store yields null here and does not fall back to
        // the locale store code.
        if (SharedPrefsPersistence.isLoggedIn()) {
            UserProfile userProfile = SharedPrefsPersistence.getUserProfile();
            Store userStore = userProfile != null ? userProfile.getStore() : null;
            store = userStore != null ? userStore.getName() : null;
        } else {
            store = this.localizationManager.storeCode;
        }
        // The store is resolved for every request, even those to other hosts, but the header is
        // set only for the main host.
        if (Intrinsics.areEqual(request.url().host(), "api.listenapp.example") && store != null) {
            newBuilder.header("X-Store", store);
        }
        return chain.proceed(newBuilder.build());
    }
}
