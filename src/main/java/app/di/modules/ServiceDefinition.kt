package app.di.modules

import android.content.Context
import analytics.AnalyticsTracker
import analytics.PlatformRegistration
import analytics2.AnalyticsForwarder
import app.ads.PinterestAdsTracker
import app.api.ApiAuthInterceptor
import app.api.ApiClient
import app.api.ApiService
import app.api.ApiVersionInterceptor
import app.api.ContentApiService
import app.api.GA4Service
import app.api.NetworkMonitoringInterceptor
import app.api.SearchApiService
import app.api.StoreHeaderInterceptor
import app.analytics.CleverTapAnalytics
import app.auth.AppContextHolder
import app.billing.SubscriptionManager
import app.compose.player.CampaignImageMapper
import app.compose.player.ContentItemRationaleMapper
import app.compose.player.SharedPrefsStore
import app.config.RequestConfig
import app.content.ui.AuthorNarratorMapper
import app.content.ui.ConsumptionProgressMapper
import app.content.ui.ContentTitleMapper
import app.content.ui.ContextualMenuFactory
import app.content.ui.DownloadStatePresenter
import app.content.ui.PlanPlaceholder
import app.content.ui.RatingModelMapper
import app.content.ui.RevenueCatManagerHolder
import app.download.indicator.DownloadIndicatorMapper
import app.download.indicator.FavoriteButtonFactory
import app.locale2.StoreLocaleManager
import app.network2.NetworkMonitor
import app.notification.NotificationHelper
import app.offline.OfflineMetadataRepository
import app.prefs.SharedPrefsPersistence
import app.recommendation.WelrezoAnalytics
import app.review.ReviewServiceClient
import app.share.ShareIntentHelper
import app.storage.ContextSharedPrefs
import com.google.android.play.core.review.b_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.quadevo.voxa.shared.analytics.AnalyticsPlatformName
import hex.CatalogSource
import htmltextview.AnalyticsValidator
import htmltextview.CleverTapUserPropertySink
import htmltextview.WelrezoUserPropertySink
import htmltextview.SubtitleDecoderFactory
import org.koin.android.ext.koin.androidContext
import pinterest.conversion.AuthInterceptor
import pinterest.conversion.PinterestApi
import pinterest.conversion.PinterestApiClient
import v4.CleverTapConfig

/**
 * Koin definitions for the app's services.
 */
class ServiceDefinition private constructor() {
    /**
     * Each val is a Koin Definition lambda, run only when its type is first resolved, not when the
     * module loads. The declared type argument, not the val name, decides which type a definition
     * provides. A dependency that is not registered therefore fails at that first resolution.
     */
    companion object {
        /**
         * Definition for AnalyticsTracker.
         * Registers Firebase, CleverTap, Pinterest, and Welrezo platforms.
         */
        val analyticsTrackerDefinition: org.koin.core.definition.Definition<AnalyticsTracker> =
        {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(androidContext())
            val forwarder = AnalyticsForwarder(firebaseAnalytics, get<CleverTapConfig>())

            val platforms = mapOf(
                AnalyticsPlatformName.FIREBASE to PlatformRegistration(forwarder, AnalyticsValidator()),
                AnalyticsPlatformName.CLEVERTAP to PlatformRegistration(
                    eventDest = CleverTapAnalytics(get<CleverTapConfig>()),
                    userPropertyDest = CleverTapUserPropertySink()
                ),
                AnalyticsPlatformName.PINTEREST to PlatformRegistration(
                    eventDest = PinterestAdsTracker(
                        context = androidContext(),
                        pinterestApi = get(),
                        sharedPrefsStore = get(),
                        ipAddressFetcher = get()
                    ),
                    userPropertyDest = SubtitleDecoderFactory()
                ),
                AnalyticsPlatformName.WELREZO to PlatformRegistration(
                    eventDest = WelrezoAnalytics(get<CatalogSource>(), get<SharedPrefsPersistence>()),
                    userPropertyDest = WelrezoUserPropertySink()
                )
            )
            AnalyticsTracker(platforms, get<NotificationHelper>(), get<SharedPrefsPersistence>(), get<StoreLocaleManager>())
        }

        /**
         * androidContext() throws unless the Koin application was started with an Android context.
         * This definition therefore cannot be resolved in a plain JVM Koin setup without one.
         */
        val contextStorageDefinition: org.koin.core.definition.Definition<ContextSharedPrefs> =
        {
            ContextSharedPrefs(androidContext(), get<SharedPrefsPersistence>())
        }

        /**
         * Definition for ShareIntentHelper.
         */
        val pinterestTrackerDefinition: org.koin.core.definition.Definition<ShareIntentHelper> =
        {
            ShareIntentHelper(
                context = get<Context>(),
                sharedPrefs = get<SharedPrefsPersistence>(),
                storeLocaleManager = get<StoreLocaleManager>()
            )
        }

        /**
         * Definition for ReviewManager.
         */
        val reviewManagerDefinition: org.koin.core.definition.Definition<com.google.android.play.core.review.ReviewManager> =
        {
            val context = get<Context>()
            b_2(ReviewServiceClient(context.applicationContext ?: context))
        }

        /**
         * Definition for PinterestApiClient.
         */
        val appRepositoryDefinition: org.koin.core.definition.Definition<PinterestApiClient> =
        {
            PinterestApiClient(get<AuthInterceptor>())
        }

        /**
         * Definition for Pinterest AuthInterceptor.
         */
        val analyticsHelperDefinition: org.koin.core.definition.Definition<AuthInterceptor> =
        {
            AuthInterceptor()
        }

        /**
         * Definition for Pinterest PinterestApi service.
         */
        val pinterestApiServiceDefinition: org.koin.core.definition.Definition<PinterestApi> =
        {
            get<PinterestApiClient>().api
        }

        /**
         * AppContextHolder has the same requirement that Koin was started with an Android context.
         * Whether the stored context is the application context depends on what was passed at Koin
         * startup.
         */
        val deviceInfoDefinition: org.koin.core.definition.Definition<AppContextHolder> =
        {
            AppContextHolder(androidContext())
        }

        /**
         * Definition for ApiClient.
         */
        val purchaseManagerDefinition: org.koin.core.definition.Definition<ApiClient> =
        {
            ApiClient(
                authInterceptor = get<ApiAuthInterceptor>(),
                storeHeaderInterceptor = get<StoreHeaderInterceptor>(),
                apiVersionInterceptor = get<ApiVersionInterceptor>(),
                networkMonitoringInterceptor = get<NetworkMonitoringInterceptor>(),
                sharedPrefs = get<SharedPrefsPersistence>(),
                offlineMetadataRepository = get<OfflineMetadataRepository>(),
                requestConfig = get<RequestConfig>()
            )
        }

        /**
         * Definition for ApiAuthInterceptor (ApiClient version).
         */
        val purchaseRepositoryDefinition: org.koin.core.definition.Definition<ApiAuthInterceptor> =
        {
            ApiAuthInterceptor(sharedPrefs = get<SharedPrefsPersistence>())
        }

        /**
         * Definition for ApiVersionInterceptor.
         */
        val purchaseStoreDefinition: org.koin.core.definition.Definition<ApiVersionInterceptor> =
        {
            ApiVersionInterceptor()
        }

        /**
         * Definition for StoreHeaderInterceptor.
         */
        val billingClientDefinition: org.koin.core.definition.Definition<StoreHeaderInterceptor> =
        {
            StoreHeaderInterceptor(
                sharedPrefs = get<SharedPrefsPersistence>(),
                storeLocaleManager = get<StoreLocaleManager>()
            )
        }

        /**
         * Definition for NetworkMonitoringInterceptor.
         */
        val billingListenerDefinition: org.koin.core.definition.Definition<NetworkMonitoringInterceptor> =
        {
            NetworkMonitoringInterceptor(networkMonitor = get<NetworkMonitor>())
        }

        /**
         * Definition for ApiService.
         */
        val billingFlowDefinition: org.koin.core.definition.Definition<ApiService> =
        {
            get<ApiClient>().apiService
        }

        /**
         * Definition for ContentApiService.
         */
        val subscriptionDefinition: org.koin.core.definition.Definition<ContentApiService> =
        {
            get<ApiClient>().contentApi
        }

        /**
         * Definition for SearchApiService.
         */
        val subscriptionStoreDefinition: org.koin.core.definition.Definition<SearchApiService> =
        {
            get<ApiClient>().searchService
        }

        /**
         * Definition for GA4Service.
         */
        val subscriptionViewModelDefinition: org.koin.core.definition.Definition<GA4Service> =
        {
            get<ApiClient>().analyticsService
        }

        /**
         * Definition for RevenueCatManagerHolder.
         */
        val offeringDefinition: org.koin.core.definition.Definition<RevenueCatManagerHolder> =
        {
            RevenueCatManagerHolder(get<SubscriptionManager>())
        }

        /**
         * It takes nothing from the graph. Whether callers share one instance depends on whether
         * it is registered with single or factory.
         */
        val offeringRepositoryDefinition: org.koin.core.definition.Definition<ContentTitleMapper> =
        {
            ContentTitleMapper()
        }

        /**
         * The untyped get() takes its type from the SharedPrefsStore constructor parameter. The
         * Pinterest event destination in analyticsTrackerDefinition also resolves a
         * SharedPrefsStore through an untyped get(), so it depends on this definition being
         * registered.
         */
        val paywallDefinition: org.koin.core.definition.Definition<SharedPrefsStore> =
        {
            SharedPrefsStore(get())
        }

        /**
         * It has no dependencies. The instance count follows its single or factory registration.
         */
        val paywallViewModelDefinition: org.koin.core.definition.Definition<CampaignImageMapper> =
        {
            CampaignImageMapper()
        }

        /**
         * The three untyped get() calls are resolved by DownloadIndicatorMapper's constructor
         * parameter types, position by position. Changing those parameters changes the required
         * registrations without any edit here.
         */
        val onboardingDefinition: org.koin.core.definition.Definition<DownloadIndicatorMapper> = {
            DownloadIndicatorMapper(get(), get(), get())
        }

        /**
         * It has no dependencies. Its lifetime is set only by how the definition is registered.
         */
        val onboardingViewModelDefinition: org.koin.core.definition.Definition<FavoriteButtonFactory> = {
            FavoriteButtonFactory()
        }

        /**
         * All seven get() calls are untyped, so Koin infers each type from the matching
         * DownloadStatePresenter constructor parameter, in order. Any one of those types missing
         * from the graph makes this definition throw when resolved. Reordering or retyping those
         * parameters changes what must be registered.
         */
        val settingsDefinition: org.koin.core.definition.Definition<DownloadStatePresenter> = {
            DownloadStatePresenter(get(), get(), get(), get(), get(), get(), get())
        }

        /**
         * It has no dependencies. Its lifetime is set only by how the definition is registered.
         */
        val settingsViewModelDefinition: org.koin.core.definition.Definition<AuthorNarratorMapper> = {
            AuthorNarratorMapper()
        }

        /**
         * The untyped get() calls follow ContextualMenuFactory's constructor parameter order and
         * types. Each one must have its own registered definition.
         */
        val messageDefinition: org.koin.core.definition.Definition<ContextualMenuFactory> = {
            ContextualMenuFactory(get(), get(), get())
        }

        /**
         * It has no dependencies. Its lifetime is set only by how the definition is registered.
         */
        val messageViewModelDefinition: org.koin.core.definition.Definition<PlanPlaceholder> = {
            PlanPlaceholder()
        }

        /**
         * It has no dependencies. Its lifetime is set only by how the definition is registered.
         */
        val navigationDefinition: org.koin.core.definition.Definition<ConsumptionProgressMapper> = {
            ConsumptionProgressMapper()
        }

        /**
         * Both untyped get() calls are inferred from RatingModelMapper's two constructor
         * parameters.
         */
        val sessionDefinition: org.koin.core.definition.Definition<RatingModelMapper> = {
            RatingModelMapper(get(), get())
        }

        /**
         * It has no dependencies. Its lifetime is set only by how the definition is registered.
         */
        val sessionViewModelDefinition: org.koin.core.definition.Definition<ContentItemRationaleMapper> = {
            ContentItemRationaleMapper()
        }
    }
}
