/*
 * Each val is a lambda with a Koin Module receiver, and applying it to a Module adds its
 * definitions. A single definition builds one shared instance on its first request. The factory
 * definition builds a new PlaybackHolder for every request, and viewModel keeps an instance in the
 * asking owner's ViewModelStore. Many entries pass the definition parameters (it) to a builder
 * function and cast the result, so a mismatched cast fails with ClassCastException only when that
 * type is first resolved, not at startup. Each get() resolves a constructor argument by its type,
 * so order inside a lambda does not matter, but every requested type must be declared in some
 * loaded module.
 */
package app.di.modules

import hex.CatalogSource
import analytics.AnalyticsTracker
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.util.EventLogger
import app.api.AccountApi
import app.api.ApiClient
import app.api.ApiVersionInterceptor
import app.auth.AppContextHolder
import app.auth3.FacebookLoginController
import app.auth3.GoogleSignInHelper
import app.auth3.LocalizationHolder
import app.cache.VolatileMemoryCache
import app.cache.WelrezoMemoryCache
import app.compose.player.SharedPrefsStore
import app.content.mapping.ContentItemRoomMapper
import app.content.ui.AuthorNarratorMapper
import app.content.ui.ConsumptionProgressMapper
import app.content.ui.ContextualMenuFactory
import app.content.ui.DownloadStatePresenter
import app.content.ui.PlanPlaceholder
import app.content.ui.RatingModelMapper
import app.content.ui.RevenueCatManagerHolder
import app.data.content.ContentRepository
import app.data.content.ContentRepositoryImpl
import app.data.user.UserRepository
import app.data.user.UserRepositoryImpl
import app.device.BatteryOptimizationManager
import app.diagnostics2.MediaSourceFactory
import app.download.indicator.DownloadIndicatorMapper
import app.download.indicator.FavoriteButtonFactory
import app.locale2.StoreLocaleManager
import app.locale3.BugsnagReporter
import app.locale3.SslProtocolChecker
import app.main.events.BannerViewModel
import app.nativedisplay.CleverTapNativeDisplayManager
import app.network.IpAddressFetcher
import app.network2.NetworkMonitor
import app.notification.NotificationDeepLinkResolver
import app.notification.NotificationHelper
import app.offline.OfflineMetadataRepository
import app.onboarding.OnboardingProfileRepository
import app.persistence.SharedPrefsPersistence
import app.player.MediaItemBuilder
import app.player.PlaybackHolder
import app.player2.PlayerInactivityMonitor
import app.profile.ProfileSaver
import app.start.StartViewModel
import app.sync2.ContentSessionManager
import app.usecase.AddFavoriteUseCase
import app.usecase.ApplyTrialExtensionCouponUseCase
import app.usecase.ChangePasswordUseCase
import app.usecase.FetchBytesUseCase
import app.usecase.ClearOfflineContentUseCase
import app.usecase.ClearSessionUseCase
import app.usecase.CreateHighlightUseCase
import app.usecase.DeleteAccountUseCase2
import app.usecase.DeleteDeviceConfigUseCase
import app.usecase.DeleteEbookBookmarkUseCase
import app.usecase.DeleteRatingUseCase
import app.usecase.FetchContentByIdUseCase
import app.usecase.FetchContentUseCase
import app.usecase.FetchContentUseCase2
import app.usecase.FetchContentUseCase3
import app.usecase.FetchUserDataUseCase
import app.usecase.FetchUserProfileUseCase
import app.usecase.GetBookmarksUseCase
import app.usecase.GetContentByIdUseCase
import app.usecase.GetContentListUseCase
import app.usecase.GetContentSectionUseCase
import app.usecase.GetContentSectionsUseCase
import app.usecase.GetEBookBookmarksUseCase
import app.usecase.GetHighlightsUseCase
import app.usecase.GetOnboardingInterestsUseCase
import app.usecase.GetOnboardingRecommendedTitlesUseCase
import app.usecase.GetUserByIdUseCase
import app.usecase.InvalidateContentUseCase2
import app.usecase.LogoutUseCase
import app.usecase.MarkResourceAsFinishedUseCase
import app.usecase.RemoveAllDownloadsUseCase
import app.usecase.ReportRatingUseCase
import app.usecase.SaveEBookBookmarkUseCase
import app.usecase.SearchContentUseCase
import app.usecase.SimilarTitlesUseCase
import app.usecase.CreateRatingUseCase
import app.usecase.InvalidateContentUseCase
import app.usecase.LibraryItemsUseCase
import app.usecase.GetFavoriteResourcesStatsUseCase
import app.usecase.SocialMediaLoginUseCase
import app.usecase.ForgotPasswordUseCase
import app.usecase.LoginUseCase
import app.usecase.SignUpUseCase
import authemail.AuthByEmailViewModel
import app.usecase.SubmitConsumedSecondsUseCase
import app.usecase.SyncVisitsUseCase
import app.usecase.UpdateEmailNotificationsUseCase
import app.usecase.UpdateProfileUseCase2
import app.usecase.UpdateSubscriptionUseCase
import app.usecase.AddBookmarkUseCase
import auth.AuthRepository
import auth.AuthRepositoryImpl
import com.clevertap.android.sdk.CleverTapAPI
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.play.core.review.ReviewManager
import com.quadevo.voxa.R
import com.quadevo.voxa.core.MainActivity
import com.quadevo.voxa.shared.utils.persistence.database.offlinemetadata.OfflineMetadataDatabase
import com.quadevo.voxa.shared.utils.persistence.database.readiumlicensecache.ReadiumLicenseCacheDatabase
import device.PermissionsManager
import events.EventChannel
import fcm.FcmManager
import features.FeatureManager
import licensecache.ReadiumLicenseCacheRoomStore
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.readium.r2.lcp.LcpService
import org.readium.r2.streamer.Streamer
import pushcallbacks.PushCallbackHandler
import remoteconfig.RemoteConfigFetcher
import scheduling.ConfigUpdateScheduler
import transactions.TransactionRunner
import visits.VisitTracker

/**
 * The declarations of the Koin modules that Presets builds (one Module each, in Presets' order).
 * The definitions themselves are the vals of ModuleDefinitions.kt, ServiceDefinition,
 * LcpServiceDefinition, StreamerDefinition and ViewModelFactories; each is registered under the
 * type it builds (a ModuleDefinitions value returns Any, so its result is cast here). The modules
 * of ServiceDefinitions.kt, ViewModelDefinitions.kt and ServiceDefinition2.kt are loaded beside
 * them (AppModules).
 */
object ModuleDefinition {
    /** Stored state: the persistence object, the Room databases and stores, the preferences store. */
    @JvmField
    val storage: Module.() -> Unit = {
        single { mbServiceDefinition(it) as SharedPrefsPersistence }
        single { offlineMetadataDatabaseDefinition(it) as OfflineMetadataDatabase }
        single { readiumLicenseCacheDatabaseDefinition(it) as ReadiumLicenseCacheDatabase }
        single { zbServiceDefinition(it) as TransactionRunner }
        single { ContentItemRoomMapper() }
        single { ibServiceDefinition(it) as OfflineMetadataRepository }
        single { lbDatabaseDefinition(it) as ReadiumLicenseCacheRoomStore }
        single { goalUiStateDefinition(it) as OnboardingProfileRepository }
        single(definition = ServiceDefinition.contextStorageDefinition)
        single { app.data.settings.ContentFeedSettings() }
        // The navigator preferences, under the name the reader's view model asks for.
        @Suppress("UNCHECKED_CAST")
        single(named("preferences_data_store_navigator_preferences")) {
            // Erasure means this cast can check only that the result is a DataStore, not its
            // Preferences type argument, so a store of another type would fail later, where it is
            // read.
            navigatorDefinition(it) as DataStore<Preferences>
        }
    }

    /** The in-memory caches, one each for the app. */
    @JvmField
    val caches: Module.() -> Unit = {
        single { ncServiceDefinition(it) as VolatileMemoryCache }
        single { nbServiceDefinition(it) as WelrezoMemoryCache }
        single { jbServiceDefinition(it) as CleverTapNativeDisplayManager }
        single { nbMapDefinition(it) as memory.MemoryStore }
    }

    /** The HTTP client of the backend, its interceptors and its APIs. */
    @JvmField
    val network: Module.() -> Unit = {
        single { contextServiceDefinition(it) as NetworkMonitor }
        single { ebServiceDefinition(it) as IpAddressFetcher }
        single { simpleServiceDefinition(it) as com.bugsnag.android.okhttp.BugsnagOkHttpPlugin }
        single(definition = ServiceDefinition.purchaseRepositoryDefinition)
        single(definition = ServiceDefinition.purchaseStoreDefinition)
        single(definition = ServiceDefinition.billingClientDefinition)
        single(definition = ServiceDefinition.billingListenerDefinition)
        single(definition = ServiceDefinition.purchaseManagerDefinition)
        single(definition = ServiceDefinition.billingFlowDefinition)
        single(definition = ServiceDefinition.subscriptionDefinition)
        single(definition = ServiceDefinition.subscriptionStoreDefinition)
        single(definition = ServiceDefinition.subscriptionViewModelDefinition)
        single(definition = ServiceDefinition.deviceInfoDefinition)
    }

    /** The repositories over the backend's APIs. */
    @JvmField
    val repositories: Module.() -> Unit = {
        // The account API is resolved on first use, which breaks the cycle ApiClient ->
        // StoreHeaderInterceptor -> StoreLocaleManager -> FetchCountryCodeUseCase -> this.
        single<UserRepository> { UserRepositoryImpl(inject<AccountApi>()) }
        single<ContentRepository> { ContentRepositoryImpl(get()) }
        single<AuthRepository> { AuthRepositoryImpl(get()) }
    }

    /** The store and language of the user, and what follows them. */
    @JvmField
    val locale: Module.() -> Unit = {
        single { abServiceDefinition(it) as StoreLocaleManager }
        single { rbFactoryDefinition(it) as ProfileSaver }
        single { LocalizationHolder(get()) }
        single { NotificationDeepLinkResolver(get()) }
    }

    /** Analytics, crash reporting and remote configuration. */
    @JvmField
    val reporting: Module.() -> Unit = {
        single { sharedPreferencesDefinition(it) as CleverTapAPI }
        single(definition = ServiceDefinition.analyticsTrackerDefinition)
        // The Welrezo platform's client (WelrezoAnalytics).
        single { CatalogSource() }
        single { navigatorFactoryDefinition(it) as BugsnagReporter }
        single { gbServiceDefinition(it) as BatteryOptimizationManager }
        single { cbServiceDefinition(it) as SslProtocolChecker }
        single { sbServiceDefinition(it) as RemoteConfigFetcher }
        single { FeatureManager() }
        single { PermissionsManager() }
    }

    /** Notifications, push messaging and the start-up work. */
    @JvmField
    val messaging: Module.() -> Unit = {
        single { whServiceDefinition(it) as NotificationHelper }
        single { wdServiceDefinition(it) as notifications.NotificationChannels }
        single { app.notification.NotificationDeps() }
        single { app.support.SupportHelper() }
        single { tbServiceDefinition(it) as FcmManager }
        single { ubServiceDefinition(it) as ConfigUpdateScheduler }
        single { PushCallbackHandler() }
        // The route names of the visited screens ("page_visit"), one channel for the app.
        single { EventChannel<String?>() }
        single(definition = ServiceDefinition.pinterestTrackerDefinition)
        single(definition = ServiceDefinition.appRepositoryDefinition)
        single(definition = ServiceDefinition.analyticsHelperDefinition)
        single(definition = ServiceDefinition.pinterestApiServiceDefinition)
        single(definition = ServiceDefinition.reviewManagerDefinition)
    }

    /** The audio player's collaborators (the download pieces are in systemModule). */
    @JvmField
    val player: Module.() -> Unit = {
        single { naServiceDefinition(it) as PlayerInactivityMonitor }
        single { lbServiceDefinition(it) as VisitTracker }
        single { nbServiceDefinition2(it) as ContentSessionManager }
        single { MediaItemBuilder(get(), get()) }
        single { MediaSourceFactory(get(), get(), get()) }
        // A sample player for each content page (its view model), which queues that page's sample.
        factory { PlaybackHolder(androidContext(), get(), get()) }
        // The player's analytics listener: media3's event logger.
        single<AnalyticsListener> { EventLogger() }
    }

    /** The ebook reader: LCP, the Pdfium factory and the streamer. */
    @JvmField
    val reader: Module.() -> Unit = {
        single { LcpServiceDefinition(it) as LcpService }
        single { pdfiumFactoryDefinition(it) as org.readium.adapters.pdfium.document.PdfiumDocumentFactory }
        single { StreamerDefinition(it) as Streamer }
    }

    /** Sign-in and the account's use cases. */
    @JvmField
    val account: Module.() -> Unit = {
        single {
            // The options ask Google sign-in for the user's e-mail and for an ID token issued for
            // the web client id read from resources. androidContext() needs the Android context
            // that was given when Koin started.
            GoogleSignInHelper(
                androidContext(),
                GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(androidContext().getString(R.string.default_web_client_id))
                    .requestEmail()
                    .build()
            )
        }
        // Its constructor registers with Facebook's LoginManager, so it is built on first use
        // only, once the Facebook SDK has started.
        single { FacebookLoginController() }
        single { FetchUserProfileUseCase(get(), get(), get()) }
        single { GetUserByIdUseCase(get()) }
        single { UpdateSubscriptionUseCase(get(), get()) }
        single { FetchUserDataUseCase(get()) }
        single { FetchBytesUseCase(get()) }
        single { DeleteDeviceConfigUseCase(get()) }
        single { ClearSessionUseCase(get()) }
        single { ChangePasswordUseCase(get()) }
        single { ForgotPasswordUseCase(get()) }
        single { LoginUseCase(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        single { SignUpUseCase(get()) }
        single { UpdateProfileUseCase2(get()) }
        single { ApplyTrialExtensionCouponUseCase(get()) }
        single { UpdateEmailNotificationsUseCase(get(), get(), get()) }
        single { DeleteAccountUseCase2(get(), get(), get()) }
        single { LogoutUseCase(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        single { SocialMediaLoginUseCase(get(), get(), get(), get(), get(), get(), get(), get()) }
        single { RemoveAllDownloadsUseCase(androidContext(), get(), get(), get(), get(), get()) }
    }

    /** The content use cases. */
    @JvmField
    val content: Module.() -> Unit = {
        single { FetchContentUseCase(get()) }
        single { FetchContentUseCase2(get()) }
        single { FetchContentUseCase3(get()) }
        single { FetchContentByIdUseCase(get()) }
        single { GetContentByIdUseCase(get()) }
        single { GetContentListUseCase(get()) }
        single { GetContentSectionUseCase(get()) }
        single { GetContentSectionsUseCase(get()) }
        single { GetOnboardingInterestsUseCase(get()) }
        single { GetOnboardingRecommendedTitlesUseCase(get()) }
        single { SearchContentUseCase(get()) }
        single { SimilarTitlesUseCase(get()) }
        single { GetBookmarksUseCase(get()) }
        single { AddBookmarkUseCase(get()) }
        single { SaveEBookBookmarkUseCase(get()) }
        single { GetEBookBookmarksUseCase(get()) }
        single { DeleteEbookBookmarkUseCase(get()) }
        single { GetHighlightsUseCase(get()) }
        single { CreateHighlightUseCase(get()) }
        single { ReportRatingUseCase(get()) }
        single { DeleteRatingUseCase(get()) }
        single { CreateRatingUseCase(get(), get(), get()) }
        single { AddFavoriteUseCase(get(), get()) }
        single { InvalidateContentUseCase(get(), get()) }
        single { InvalidateContentUseCase2(get(), get()) }
        single { MarkResourceAsFinishedUseCase(get(), get()) }
        single { SyncVisitsUseCase(get(), get(), get(), get()) }
        single { SubmitConsumedSecondsUseCase(get(), get()) }
        single { ClearOfflineContentUseCase(androidContext(), get(), get()) }
        single { LibraryItemsUseCase(get(), get()) }
        single { GetFavoriteResourcesStatsUseCase(get(), get()) }
    }

    /** The models that the screens' lists and cards are mapped into. */
    @JvmField
    val mappers: Module.() -> Unit = {
        single(definition = ServiceDefinition.offeringDefinition)
        single(definition = ServiceDefinition.offeringRepositoryDefinition)
        single(definition = ServiceDefinition.paywallViewModelDefinition)
        single(definition = ServiceDefinition.paywallDefinition)
        single(definition = ServiceDefinition.onboardingDefinition)
        single(definition = ServiceDefinition.onboardingViewModelDefinition)
        single(definition = ServiceDefinition.settingsDefinition)
        single(definition = ServiceDefinition.settingsViewModelDefinition)
        single(definition = ServiceDefinition.messageDefinition)
        single(definition = ServiceDefinition.messageViewModelDefinition)
        single(definition = ServiceDefinition.navigationDefinition)
        single(definition = ServiceDefinition.sessionDefinition)
        single(definition = ServiceDefinition.sessionViewModelDefinition)
    }

    /**
     * The view models that ViewModelFactories builds, each under its kind, and MainActivity's
     * scope (activityScope).
     */
    @JvmField
    val viewModels: Module.() -> Unit = {
        viewModel { ViewModelFactories.multiStringFactory(this, it) as app.audiobook.AudiobookContentPageViewModel }
        viewModel { ViewModelFactories.partialFactory(this, it) as contentdetail.ContentDetailViewModel }
        viewModel { ViewModelFactories.stringPairFactory(this, it) as app.content.detail.ContentDetailViewModel }
        // The content page container's own view model (it only hosts the page).
        viewModel { app.contentpage2.ContentPageContainerFragmentDirections() }
        viewModel { ViewModelFactories.subscriptionStatusFactory(this, it) as app.profile.password.ChangePasswordViewModel }
        viewModel { ViewModelFactories.uploadFactory(this, it) as forgotpassword.ForgotPasswordViewModel }
        // The e-mail sign-in's isLogin comes from its navigation arguments (parametersOf).
        viewModel { (isLogin: Boolean) -> AuthByEmailViewModel(isLogin, get(), get()) }
        viewModel { ViewModelFactories.emptyStateFactory(this, it) as app.myaccount.SubscriptionDetailsViewModel }
        viewModel { ViewModelFactories.sleepFactory(this, it) as app.player.sleep.SleepOptionsFragment }
        // The playback speed dialog's view model (PlaybackSpeedSelector).
        viewModel { ViewModelFactories.recommendationFactory(this, it) as app.ui.options.PlaybackSpeedViewModel }
        // The page viewer screen's view model (PageViewerFragment, parametersOf(its page)).
        viewModel { ViewModelFactories.pageViewerFactory(this, it) as app.pageviewer.PageViewerViewModel }
        viewModel { ViewModelFactories.settingsFactory(this, it) as app.referral.SendReferralLinkViewModel }
        // The onboarding progress view model (ViewModelResolver's kind 2).
        viewModel { app.progress.OnboardingProgressViewModel() }
        viewModel { ViewModelFactories.preferencesFactory(this, it) as reader.ReaderViewModel }
        viewModel { ViewModelFactories.ratingFactory(this, it) as deleteaccount.DeleteAccountViewModel }
        viewModel { ViewModelFactories.listFactory(this, it) as app.contentsection.viewmodel.SectionViewModel }
        viewModel { ViewModelFactories.welrezoFactory(this, it) as similartitles.SimilarTitlesViewModel }
        viewModel { ViewModelFactories.libraryFilteredListFactory(this, it) as onboarding.OnboardingInterestsViewModel }
        viewModel { ViewModelFactories.contentTypeFactory(this, it) as app.onboarding.OnboardingViewModel }
        viewModel { ViewModelFactories.appUpdateFactory(this, it) as appupdate.AppUpdateViewModel }
        viewModel { ViewModelFactories.libraryFactory(this, it) as BannerViewModel }
        viewModel { ViewModelFactories.ratingsFactory(this, it) as app.library.ui.LibraryFilteredListViewModel }
        viewModel { ViewModelFactories.profileFactory(this, it) as app.library.StartedLibraryViewModel }
        viewModel { ViewModelFactories.activateSubscriptionFactory(this, it) as app.subscription.activate.ActivateSubscriptionViewModel }
        viewModel { ViewModelFactories.bookmarksFactory(this, it) as app.ratings.ContentRatingViewModel }
        viewModel { ViewModelFactories.readerFactory(this, it) as app.rating2.RatingDetailsController }
        viewModel { ViewModelFactories.loginFactory(this, it) as app.rating.CreateRatingViewModel }
        viewModel { ViewModelFactories.notificationsFactory(this, it) as StartViewModel }
        viewModel { ViewModelFactories.onboardingFactory(this, it) as app.cancelsubscription.OfferViewModel }
        viewModel { ViewModelFactories.accountFactory(this, it) as sendreferrallink.SendReferralLinkViewModel }
        viewModel { ViewModelFactories.helpFactory(this, it) as app.coupons.DiscountCouponsViewModel }
        viewModel { ViewModelFactories.defaultFactory(this, it) as app.base.BaseActivityHelper }
        viewModel { ViewModelFactories.premiumFactory(this, it) as app.permissions.DataModel }
        scope<MainActivity> { }
    }
}
