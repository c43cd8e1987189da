/*
 * Builds one OkHttp client and one Retrofit instance, then exposes four service proxies created
 * from it. Gson is set up leniently with custom deserializers for content models, each receiving
 * the same offline metadata repository. Every request passes through the network-monitoring, auth,
 * store and app-version interceptors in that order, and 401 responses go to an ApiCallFactory that
 * points back at this client. All four services share the same base URL, converter, interceptors
 * and timeouts.
 */
package app.api;

import app.auth.GenericRetrofitAPI;
import com.bugsnag.android.okhttp.BugsnagOkHttpPlugin;
import app.offline.OfflineMetadataRepository;
import app.persistence.SharedPrefsPersistence;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quadevo.voxa.data.api.voxa.ContentAPI;
import com.quadevo.voxa.data.jsondeserializer.ContentItemJsonDeserializer;
import com.quadevo.voxa.data.jsondeserializer.ContentItemListJsonDeserializer;
import com.quadevo.voxa.data.jsondeserializer.ContentSectionJsonDeserializer;
import com.quadevo.voxa.data.jsondeserializer.WelrezoContentSectionJsonDeserializer;
import com.quadevo.voxa.data.models.ContentItem;
import com.quadevo.voxa.data.models.ContentItemList;
import com.quadevo.voxa.data.models.ContentSection;
import com.quadevo.voxa.data.models.WelrezoContentSection;
import com.quadevo.voxa.data.models.RemoteVisits;
import com.quadevo.voxa.data.typeadapter.RemoteVisitsTypeAdapter;

import java.util.concurrent.TimeUnit;

public final class ApiClient {
    public final AuthApi voxaService;
    public final ContentAPI contentApi;
    public final AccountApi searchService;
    public final GenericRetrofitAPI analyticsService;

    public ApiClient(AuthInterceptor authInterceptor, StoreHeaderInterceptor storeInterceptor, ApiVersionInterceptor appVersionInterceptor, NetworkMonitoringInterceptor networkMonitoringInterceptor, SharedPrefsPersistence sharedPrefsPersistence, OfflineMetadataRepository contentItemRoomStore, BugsnagOkHttpPlugin bugsnagOkHttpPlugin) {
        Intrinsics.checkNotNullParameter(authInterceptor, "authInterceptor");
        Intrinsics.checkNotNullParameter(storeInterceptor, "storeInterceptor");
        Intrinsics.checkNotNullParameter(appVersionInterceptor, "appVersionInterceptor");
        Intrinsics.checkNotNullParameter(networkMonitoringInterceptor, "networkMonitoringInterceptor");
        Intrinsics.checkNotNullParameter(sharedPrefsPersistence, "sharedPrefsPersistence");
        Intrinsics.checkNotNullParameter(contentItemRoomStore, "contentItemRoomStore");
        Intrinsics.checkNotNullParameter(bugsnagOkHttpPlugin, "bugsnagOkHttpPlugin");
        // Lenient mode lets Gson accept malformed JSON such as unquoted names; the four content
        // deserializers share one repository instance and RemoteVisits gets its own type adapter.
        Gson gson = new GsonBuilder().setLenient().registerTypeAdapter(ContentItem.class, new ContentItemJsonDeserializer(contentItemRoomStore)).registerTypeAdapter(ContentItemList.class, new ContentItemListJsonDeserializer(contentItemRoomStore)).registerTypeAdapter(ContentSection.class, new ContentSectionJsonDeserializer(contentItemRoomStore)).registerTypeAdapter(WelrezoContentSection.class, new WelrezoContentSectionJsonDeserializer(contentItemRoomStore)).registerTypeAdapter(RemoteVisits.class, new RemoteVisitsTypeAdapter()).create();
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
        // The factory receives this client while its service fields are still unset; they are only
        // assigned at the end of this constructor.
        ApiCallFactory apiCallFactory = new ApiCallFactory(this, sharedPrefsPersistence);
        // Ten seconds becomes 10000 ms, and the same value is used for the connect, read and write
        // timeouts below.
        int millis = (int) TimeUnit.SECONDS.toMillis(10L);
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // OkHttp runs application interceptors in the order added, so the monitor wraps all the
        // others and sees exceptions thrown by any of them or by the network.
        clientBuilder.addInterceptor(networkMonitoringInterceptor);
        clientBuilder.addInterceptor(authInterceptor);
        clientBuilder.addInterceptor(storeInterceptor);
        clientBuilder.addInterceptor(appVersionInterceptor);
        // OkHttp consults the authenticator when a response comes back 401, after the interceptors
        // above have already run.
        clientBuilder.authenticator(apiCallFactory);
        TimeUnit unit = TimeUnit.MILLISECONDS;
        clientBuilder.connectTimeout(millis, unit);
        clientBuilder.readTimeout(millis, unit);
        clientBuilder.writeTimeout(millis, unit);
        // The plugin is installed as an event listener factory, so it observes each call's
        // lifecycle events.
        clientBuilder.eventListenerFactory(bugsnagOkHttpPlugin);
        OkHttpClient sessionHandle = clientBuilder.build();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // Retrofit requires a base URL ending in a slash; service paths are resolved relative to
        // it.
        retrofitBuilder.baseUrl("https://api.listenapp.example/api/");
        retrofitBuilder.addConverterFactory(converterFactory);
        retrofitBuilder.client(sessionHandle);
        Retrofit retrofit = retrofitBuilder.build();
        // Each create returns a proxy backed by the shared client and converter; the check after
        // it asserts a non-null result before the cast.
        Object authService = retrofit.create(AuthApi.class);
        Intrinsics.checkNotNullExpressionValue(authService, "create(...)");
        this.voxaService = (AuthApi) authService;
        Object contentService = retrofit.create(ContentAPI.class);
        Intrinsics.checkNotNullExpressionValue(contentService, "create(...)");
        this.contentApi = (ContentAPI) contentService;
        Object accountService = retrofit.create(AccountApi.class);
        Intrinsics.checkNotNullExpressionValue(accountService, "create(...)");
        this.searchService = (AccountApi) accountService;
        Object genericService = retrofit.create(GenericRetrofitAPI.class);
        Intrinsics.checkNotNullExpressionValue(genericService, "create(...)");
        this.analyticsService = (GenericRetrofitAPI) genericService;
    }
}
