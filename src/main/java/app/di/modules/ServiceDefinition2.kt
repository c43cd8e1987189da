package app.di.modules

import account.AccountDataLoader
import account.AccountManager
import analytics.Analytics
import android.content.Context
import android.os.Build
import api.ApiClient
import auth.AuthManager
import cloud.CloudConfig
import config.AppConfig
import coroutines.AppScope
import crash.CrashReporter
import datasource.DataSourceHelper
import datasource.HttpDataSourceFactoryProvider
import app.usecase.AuthRepository
import app.usecase.BookRepository
import app.usecase.CategoryRepository
import app.usecase.ChapterRepository
import app.usecase.LibraryRepository
import app.usecase.ListeningHistoryRepository
import app.usecase.ProfileRepository
import app.usecase.ProgressRepository
import app.usecase.SearchRepository
import app.usecase.SettingsRepository
import app.usecase.StatisticsRepository
import app.usecase.SubscriptionRepository
import app.usecase.UserRepository
import app.download.DownloadComponents
import download.DownloadStore
import download.DownloadTracker
import download.OfflineDownloader
import ebook.EbookDownloader
import encoding.Base64Codec
import encoding.Base64Service
import events.EventBus
import filter.FilterState
import library.LibrarySynchronizer
import lifecycle.AppLifecycleObserver
import login.LoginHandler
import app.ebook.offline.OfflineContentManager
import media.StorageHelper
import network.ConnectivityMonitor
import app.download.DownloadNotifier
import offline.OfflineViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.readium.r2.lcp.LcpService
import playback.PlaybackProgressManager
import quota.DownloadQuota
import region.Region
import rights.RightsChecker
import app.usecase.rating.SearchViewModel
import session.SessionManager
import settings.DownloadSettings
import storage.StorageManager
import connectivity.NetworkChecker
import tracking.EventTracker
import java.io.File
import java.util.Base64

/**
 * Koin resolves each definition lazily on first get, so the order of the blocks in this module
 * does not matter; only the types and qualifiers must match.
 */
val systemModule = module {
    // A factory, so each request gets a new instance that still wraps the one shared
    // OfflineContentManager.
    factory {
        OfflineViewModel(get<OfflineContentManager>())
    }
    // A factory, so each resolution builds a new loader; AccountManager keeps the one it receives
    // when it is created.
    factory {
        AccountDataLoader(
            androidContext(),
            get<AppConfig>(),
            get<EventBus>(),
            get<ApiClient>(),
            get<SessionManager>(),
        )
    }
    // This and the store, manager and tracker singles below expose parts of the single
    // DownloadComponents, so every consumer sees the same objects.
    single {
        get<DownloadComponents>().cache
    }
    // The qualifier string must match the one OfflineDownloader looks up exactly, or resolution of
    // the File fails at runtime.
    single(qualifier = named("offline-exo-download-directory")) {
        get<DownloadComponents>().downloadDirectory
    }
    single {
        EbookDownloader(
            androidContext(),
            get<SettingsRepository>(),
            get<UserRepository>(),
            get<AppConfig>(),
            get<Analytics>(),
            get<ConnectivityMonitor>(),
            get<AuthManager>(),
            get<LcpService>(),
            get<StorageHelper>(),
            get<StorageManager>(),
            get<ProgressRepository>(),
            get<PlaybackProgressManager>(),
        )
    }
    // As a single, it shares the one EbookDownloader and OfflineDownloader with every other
    // consumer.
    single {
        OfflineContentManager(
            get<DownloadTracker>(),
            get<OfflineDownloader>(),
            get<EbookDownloader>(),
            get<Analytics>(),
            get<l2.m_2>(),
            get<DownloadStore>(),
        )
    }
    single {
        StorageHelper(androidContext(), get<SettingsRepository>())
    }
    // get<Context>() resolves the same context that androidContext() returns elsewhere in this
    // module.
    single {
        OfflineDownloader(
            get<Context>(),
            get<DataSourceHelper>(),
            get<DownloadTracker>(),
            get<File>(named("offline-exo-download-directory")),
            get<StorageHelper>(),
            get<Y1.e_2>(named("exo-http-datasource-factory")),
            get<UserRepository>(),
            get<AppConfig>(),
            get<Analytics>(),
            get<l2.m_2>(),
            get<AuthManager>(),
            get<DownloadSettings>(),
            get<BookRepository>(),
            get<ChapterRepository>(),
            get<DownloadQuota>(),
            get<ProgressRepository>(),
            get<PlaybackProgressManager>(),
        )
    }
    single {
        HttpDataSourceFactoryProvider(androidContext(), get<AuthManager>())
    }
    // OfflineDownloader and DownloadComponents both resolve this factory by the same qualifier, so
    // they share one instance.
    single(qualifier = named("exo-http-datasource-factory")) {
        get<HttpDataSourceFactoryProvider>().dataSourceFactory
    }
    single {
        DownloadComponents(
            androidContext(),
            get<Analytics>(),
            get<StorageManager>(),
            get<DownloadSettings>(),
            get<AuthManager>(),
            get<StorageHelper>(),
            get<Y1.e_2>(named("exo-http-datasource-factory")),
            get<DownloadNotifier>(),
        )
    }
    single {
        get<DownloadComponents>().downloadStore
    }
    single {
        get<DownloadComponents>().downloadManager
    }
    single {
        get<DownloadComponents>().downloadTracker
    }
    single {
        AppLifecycleObserver(
            androidContext(),
            get<EventBus>(),
            get<SessionManager>(),
            get<AppScope>(),
        )
    }
    // One bus for the whole app, so publishers and subscribers resolved here all use the same
    // instance.
    single {
        EventBus()
    }
    single {
        LibrarySynchronizer(get<AppConfig>(), get<LibraryRepository>(), get<ApiClient>())
    }
    single {
        NetworkChecker(androidContext())
    }
    single {
        DownloadQuota(get<AppConfig>(), get<DownloadSettings>())
    }
    single {
        RightsChecker(get<DownloadQuota>(), get<AppConfig>(), get<ApiClient>())
    }
    single {
        val base64Codec = Base64Codec()
        // java.util.Base64 is only available from API 26
        if (Build.VERSION.SDK_INT >= 26) {
            val encoder: Base64.Encoder = Base64.getEncoder()
            val decoder: Base64.Decoder = Base64.getDecoder()
            // The decoder is assigned only on API 26 and above; on older devices the codec keeps
            // whatever decoder it was constructed with.
            base64Codec.decoder = decoder
        }
        base64Codec
    }
    single {
        Base64Service(get<Base64Codec>())
    }
    single {
        val config = get<AppConfig>()
        val appScope = get<AppScope>()
        EventTracker(appScope, config)
    }
    single {
        CrashReporter(get<AppScope>(), get<AppConfig>())
    }
    single {
        val region = Region.EuWest
        CloudConfig()
    }
    single {
        PlaybackProgressManager(get<ProgressRepository>())
    }
    single {
        LoginHandler(
            get<AppConfig>(),
            get<AuthRepository>(),
            get<ProfileRepository>(),
            get<PlaybackProgressManager>(),
            get<StorageManager>(),
            get<Analytics>(),
        )
    }
    // A new instance per request, while PlaybackProgressManager stays shared.
    factory {
        SearchViewModel(
            get<SearchRepository>(),
            get<CategoryRepository>(),
            get<PlaybackProgressManager>(),
        )
    }
    // A fresh FilterState per request, so filter selections are not shared between screens.
    factory {
        FilterState()
    }
    single {
        AccountManager(
            androidContext(),
            get<AppConfig>(),
            get<ListeningHistoryRepository>(),
            get<AccountDataLoader>(),
            get<StatisticsRepository>(),
            get<SubscriptionRepository>(),
            get<EventBus>(),
            get<AppScope>(),
        )
    }
}
