// The first commit's media3 download definitions of systemModule (ServiceDefinition2.kt), as
// written. Each is a repeat: systemModule holds it decoded (by arity and position, as its other
// definitions): the first factory is ChapterListItemModelMapper over DownloadManager (the first
// commit's OfflineContentManager), then media3's Cache (DownloadComponents.downloadCache), the
// download directory, HttpDataSourceProvider and its HTTP factory, DownloadComponents, media3's
// download manager, and ExoDownloadTracker built directly. Those over DownloadComponents can't
// compile as written either: they name a constructor (context, Analytics, StorageManager,
// DownloadSettings, AuthManager, StorageHelper, the HTTP factory, DownloadNotifier) and members
// (cache, downloadDirectory, downloadStore, downloadTracker) that the first commit's own
// DownloadComponents.java does not have (it takes the context, OfflineMetadataRepository,
// AnalyticsTracker, VolatileMemoryCache, BugsnagReporter, OfflineDownloadController,
// HttpDataSourceProvider and NotificationHelper, and keeps media3's download index to itself).
// This file stays out of the build (README).
//
// Not compiled.

    // A factory, so each request gets a new instance that still wraps the one shared
    // OfflineContentManager.
    factory {
        OfflineViewModel(get<OfflineContentManager>())
    }
    single {
        get<DownloadComponents>().cache
    }
    // The qualifier string must match the one OfflineDownloader looks up exactly, or resolution of
    // the File fails at runtime.
    single(qualifier = named("offline-exo-download-directory")) {
        get<DownloadComponents>().downloadDirectory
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
