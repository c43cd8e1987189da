/*
 * Supplies Koin definition lambdas that build the app's analytics, networking, storage and
 * content-mapping objects; Koin modules register them. Each value in the companion object is a
 * lambda with a Koin scope as receiver, so every get() inside it resolves a dependency from the
 * container when that definition runs. On the network side, interceptors, persistence, the offline
 * repository and the Bugsnag plugin are combined into one ApiClient. Several service definitions
 * then read a property off the resolved ApiClient, so they all share the ApiClient instance the
 * container hands out. Pinterest follows the same chain: its AuthInterceptor, then
 * PinterestApiClient, then that client's api. The type each value provides is set by its
 * Definition type parameter.
 */
package app.di.modules

import android.content.Context
import analytics.AnalyticsTracker
import analytics.PlatformRegistration
import analytics2.AnalyticsForwarder
import app.api.ApiClient
import app.api.ApiVersionInterceptor
import app.api.AuthApi
import app.api.AccountApi
import app.api.AuthInterceptor
import app.api.NetworkMonitoringInterceptor
import app.api.StoreHeaderInterceptor
import app.ads.PinterestAdsTracker
import app.analytics.CleverTapAnalytics
import app.auth.AppContextHolder
import app.auth.GenericRetrofitAPI
import app.billing.SubscriptionManager
import app.compose.player.CampaignImageMapper
import app.compose.player.ContentItemRationaleMapper
import app.compose.player.SharedPrefsStore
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
import app.persistence.SharedPrefsPersistence
import app.recommendation.WelrezoAnalytics
import app.share.ShareIntentHelper
import app.storage.ContextSharedPrefs
import com.bugsnag.android.okhttp.BugsnagOkHttpPlugin
import com.clevertap.android.sdk.CleverTapAPI
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.quadevo.voxa.data.api.voxa.ContentAPI
import com.quadevo.voxa.shared.analytics.AnalyticsPlatformName
import hex.CatalogSource
import htmltextview.AnalyticsValidator
import htmltextview.WelrezoUserPropertySink
import htmltextview.SubtitleDecoderFactory
import org.koin.android.ext.koin.androidContext
import pinterest.conversion.PinterestApi
import pinterest.conversion.PinterestApiClient

/**
 * Koin definitions for the app's services.
 */
class ServiceDefinition private constructor() {
    /**
     * The private constructor leaves the companion object as the only way to reach these
     * definitions, so modules use them as plain values. Each lambda runs only when Koin resolves
     * its type; whether that happens once or on every request depends on whether a module
     * registers it with single or factory. The analytics definition builds one
     * PlatformRegistration per AnalyticsPlatformName key. Each registration pairs a tracker with a
     * validator or sink, and Firebase and CleverTap share the same CleverTapAPI resolved from the
     * container.
     */
    companion object {
        /**
         * Definition for AnalyticsTracker.
         * Registers Firebase, CleverTap, Pinterest, and Welrezo platforms.
         */
        val analyticsTrackerDefinition: org.koin.core.definition.Definition<AnalyticsTracker> =
        {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(androidContext())
            val forwarder = AnalyticsForwarder(firebaseAnalytics, get<CleverTapAPI>())

            val platforms = mapOf(
                AnalyticsPlatformName.FIREBASE to PlatformRegistration(forwarder, AnalyticsValidator()),
                AnalyticsPlatformName.CLEVERTAP to PlatformRegistration(
                    CleverTapAnalytics(get<CleverTapAPI>()),
                    SubtitleDecoderFactory()
                ),
                AnalyticsPlatformName.PINTEREST to PlatformRegistration(
                    PinterestAdsTracker(androidContext(), get(), get(), get()),
                    SubtitleDecoderFactory()
                ),
                AnalyticsPlatformName.WELREZO to PlatformRegistration(
                    WelrezoAnalytics(get<CatalogSource>(), get<SharedPrefsPersistence>()),
                    WelrezoUserPropertySink()
                )
            )
            AnalyticsTracker(platforms, get<NotificationHelper>(), get<SharedPrefsPersistence>(), get<StoreLocaleManager>())
        }

        /**
         * androidContext() reads the Context given to Koin at startup and throws if Koin was
         * started without one. Elsewhere get<Context>() resolves the same binding without that
         * dedicated error.
         */
        val contextStorageDefinition: org.koin.core.definition.Definition<ContextSharedPrefs> =
        {
            ContextSharedPrefs(androidContext(), get<SharedPrefsPersistence>())
        }

        /**
         * Definition for PinterestApiClient.
         */
        val appRepositoryDefinition: org.koin.core.definition.Definition<PinterestApiClient> =
        {
            PinterestApiClient(get<pinterest.conversion.AuthInterceptor>())
        }

        /**
         * Definition for Pinterest AuthInterceptor.
         */
        val analyticsHelperDefinition: org.koin.core.definition.Definition<pinterest.conversion.AuthInterceptor> =
        {
            pinterest.conversion.AuthInterceptor()
        }

        /**
         * Definition for Pinterest PinterestApi service.
         */
        val pinterestApiServiceDefinition: org.koin.core.definition.Definition<PinterestApi> =
        {
            get<PinterestApiClient>().api
        }

        /**
         * Definition for ShareIntentHelper.
         */
        val pinterestTrackerDefinition: org.koin.core.definition.Definition<ShareIntentHelper> =
        {
            ShareIntentHelper(
                get<Context>(),
                get<SharedPrefsPersistence>(),
                get<StoreLocaleManager>()
            )
        }

        /**
         * Definition for ReviewManager.
         */
        val reviewManagerDefinition: org.koin.core.definition.Definition<com.google.android.play.core.review.ReviewManager> =
        {
            val context = get<Context>()
            ReviewManagerFactory.create(context.applicationContext ?: context)
        }

        /**
         * Like ContextSharedPrefs above, this needs Koin to have been started with an Android
         * context. Resolution fails when this definition first runs, not when the module is
         * loaded.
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
                get<AuthInterceptor>(),
                get<StoreHeaderInterceptor>(),
                get<ApiVersionInterceptor>(),
                get<NetworkMonitoringInterceptor>(),
                get<SharedPrefsPersistence>(),
                get<OfflineMetadataRepository>(),
                get<BugsnagOkHttpPlugin>()
            )
        }

        /**
         * Definition for AuthInterceptor (ApiClient version).
         */
        val purchaseRepositoryDefinition: org.koin.core.definition.Definition<AuthInterceptor> =
        {
            AuthInterceptor(get<SharedPrefsPersistence>())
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
                get<SharedPrefsPersistence>(),
                get<StoreLocaleManager>()
            )
        }

        /**
         * Definition for NetworkMonitoringInterceptor.
         */
        val billingListenerDefinition: org.koin.core.definition.Definition<NetworkMonitoringInterceptor> =
        {
            NetworkMonitoringInterceptor(get<NetworkMonitor>())
        }

        /**
         * Definition for AuthApi (sign-in, sign-up and sessions).
         */
        val billingFlowDefinition: org.koin.core.definition.Definition<AuthApi> =
        {
            get<ApiClient>().voxaService
        }

        /**
         * Definition for ContentAPI.
         */
        val subscriptionDefinition: org.koin.core.definition.Definition<ContentAPI> =
        {
            get<ApiClient>().contentApi
        }

        /**
         * Definition for AccountApi.
         */
        val subscriptionStoreDefinition: org.koin.core.definition.Definition<AccountApi> =
        {
            get<ApiClient>().searchService
        }

        /**
         * Definition for GenericRetrofitAPI (plain downloads by URL).
         */
        val subscriptionViewModelDefinition: org.koin.core.definition.Definition<GenericRetrofitAPI> =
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
         * The definition takes no dependencies, so resolving it only constructs the mapper. Under
         * a factory registration each injection point would get its own instance.
         */
        val offeringRepositoryDefinition: org.koin.core.definition.Definition<ContentTitleMapper> =
        {
            ContentTitleMapper()
        }

        /**
         * The untyped get() takes its type from the SharedPrefsStore constructor parameter.
         */
        val paywallDefinition: org.koin.core.definition.Definition<SharedPrefsStore> =
        {
            SharedPrefsStore(get())
        }

        /**
         * The mapper is built with no arguments. Sharing it across screens is only as safe as the
         * state CampaignImageMapper keeps, and that is decided by its registration.
         */
        val paywallViewModelDefinition: org.koin.core.definition.Definition<CampaignImageMapper> =
        {
            CampaignImageMapper()
        }

        /**
         * The three untyped get() calls take their types from the DownloadIndicatorMapper
         * constructor parameters. A missing definition for any of them makes resolution fail at
         * runtime with Koin's no-definition error, not at compile time.
         */
        val onboardingDefinition: org.koin.core.definition.Definition<DownloadIndicatorMapper> = {
            DownloadIndicatorMapper(get(), get(), get())
        }

        /**
         * The factory is built with no collaborators, so this definition cannot fail on a missing
         * binding.
         */
        val onboardingViewModelDefinition: org.koin.core.definition.Definition<FavoriteButtonFactory> = {
            FavoriteButtonFactory()
        }

        /**
         * Each of the seven get() calls is typed by the DownloadStatePresenter parameter in the
         * same position. Reordering parameters of different types needs no edit here, but adding
         * or removing a parameter means adding or removing a get(). If two parameters share a
         * type, both receive whatever that one binding yields.
         */
        val settingsDefinition: org.koin.core.definition.Definition<DownloadStatePresenter> = {
            DownloadStatePresenter(get(), get(), get(), get(), get(), get(), get())
        }

        /**
         * The mapper is constructed with no arguments, so which instance callers receive is
         * decided entirely by how the module registers this definition.
         */
        val settingsViewModelDefinition: org.koin.core.definition.Definition<AuthorNarratorMapper> = {
            AuthorNarratorMapper()
        }

        /**
         * The three untyped get() calls take their types from the ContextualMenuFactory
         * constructor. Any of those types that is itself built from further definitions is
         * resolved through that chain at this point.
         */
        val messageDefinition: org.koin.core.definition.Definition<ContextualMenuFactory> = {
            ContextualMenuFactory(get(), get(), get())
        }

        /**
         * PlanPlaceholder takes no constructor arguments, so resolving it never touches other
         * definitions.
         */
        val messageViewModelDefinition: org.koin.core.definition.Definition<PlanPlaceholder> = {
            PlanPlaceholder()
        }

        /**
         * ConsumptionProgressMapper has no dependencies. Changing it to need one requires a
         * matching get() here and a definition for that type.
         */
        val navigationDefinition: org.koin.core.definition.Definition<ConsumptionProgressMapper> = {
            ConsumptionProgressMapper()
        }

        /**
         * Like the other no-argument mappers, this definition can fail only if RatingModelMapper's
         * own constructor throws.
         */
        val sessionDefinition: org.koin.core.definition.Definition<RatingModelMapper> = {
            RatingModelMapper()
        }

        /**
         * There are no parentheses because ContentItemRationaleMapper is referenced as an object,
         * not constructed. Every resolution returns that same single instance, even if the
         * definition is registered as a factory.
         */
        val sessionViewModelDefinition: org.koin.core.definition.Definition<ContentItemRationaleMapper> = {
            ContentItemRationaleMapper
        }
    }
}
