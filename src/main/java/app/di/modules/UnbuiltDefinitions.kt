// The Koin definitions of app/di/modules that name classes which exist nowhere in the sources (nor in
// a served library), or library internals that can't be reached, as written in the first commit.
// Nothing of the app asks Koin for their types, and the classes they build have no other callers
// to be written from, so this file stays out of the build (README). Where a definition here was
// replaced, the built module says so.
//
// Not compiled: pieces of several files, each under a comment naming the file it came from.

// ModuleDefinitions.kt
val nbMapDefinition: ModuleDefinitions = {
    MemoryStore().apply {
        // LinkedHashMap keeps entries in insertion order, and the store always starts empty.
        entries = LinkedHashMap()
    }
}

val pdfiumFactoryDefinition: ModuleDefinitions = { PdfiumDocumentFactory(W6.f_2.u(this)) }

val wdServiceDefinition: ModuleDefinitions = {
    W6.f_2.u(this)
    NotificationChannels()
}

// StreamerDefinition.kt, as written (the stand-in streamer takes only the context)
/**
 * With as?, a result of another type becomes null and the protection list stays empty. The Pdfium
 * cast is strict and throws on mismatch.
 */
val StreamerDefinition: ModuleDefinitions = {
    val lcpService = a(null, LcpService::class, null) as? LcpService
    val pdfiumFactory = a(null, PdfiumDocumentFactory::class, null) as PdfiumDocumentFactory
    val contentProtections = listOfNotNull<ContentProtection>(lcpService?.contentProtection())

    Streamer(
        context = W6.f_2.u(this),
        contentProtections = contentProtections,
        pdfFactory = pdfiumFactory
    )
}

// ServiceDefinition's companion object
        // (analyticsTrackerDefinition, with the Welrezo platform, is built in ServiceDefinition.)

        /**
         * androidContext() throws unless the Koin application was started with an Android context.
         * This definition therefore cannot be resolved in a plain JVM Koin setup without one.
         */
        val contextStorageDefinition: org.koin.core.definition.Definition<ContextSharedPrefs> =
        {
            ContextSharedPrefs(androidContext(), get<SharedPrefsPersistence>())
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
         * It has no dependencies. The instance count follows its single or factory registration.
         */
        val paywallViewModelDefinition: org.koin.core.definition.Definition<CampaignImageMapper> =
        {
            CampaignImageMapper()
        }


    // Each viewModel definition gives one instance per ViewModelStoreOwner. Koin does not resolve
    // the values in the lambda header. The caller must supply them with parametersOf, in this
    // order and with these types, e.g. parametersOf(categories).
    // (The home feed's view model, written here as HomeCategoriesViewModel, is built in
    // ViewModelDefinitions.kt as app.campaign.HomeViewModel.)


    viewModel { EmptyViewModel() }
    viewModel { ReaderViewModel(get<ReaderContentRepository>()) }
    viewModel { ReaderSuspendViewModel(get<ReaderContentRepository>()) }
    viewModel { EditViewModel() }


    // The Boolean is supplied by the caller. Paywall and Bookmarks each take one Boolean, and a
    // value of another type fails only at runtime, when the view model is created.
    viewModel { (flag: Boolean) ->
        PaywallViewModel(
            flag,
            get<SubscriptionManager>(),
            get<AnalyticsTracker>(),
            get<StoreLocaleManager>()
        )
    }

    // The id is fixed at creation. An existing instance for the same owner and key is reused and
    // its id is kept, so showing another id needs a different owner or key.
    viewModel { (id: String) ->
        DetailsViewModel(id, get<GetDetailsUseCase>(), get<GetRelatedContentUseCase>())
    }

// ServiceDefinition2.kt (systemModule); the media3 download pieces that it read from DownloadComponents are
// built in systemModule through DownloadComponents (its ComponentProvider)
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
    // A fresh FilterState per request, so filter selections are not shared between screens.
    factory {
        FilterState()
    }

// KoinComponentLookup.invoke
            12 -> return callbacks.getKoinScope().get<app.data.settings.ContentFeedSettings>()
            15 -> return callbacks.getKoinScope().get<app.notification.NotificationDeps>()
            16 -> return callbacks.getKoinScope().get<app.support.SupportHelper>()

// ViewModelFactories.invoke
            7 -> SpeedOptionsFragment()
            8 -> PageViewerViewModel(
                params.elementAt<PageViewerParams>(
                    0,
                    PageViewerParams::class
                ),
                scope.get<AuthenticatedUrlLauncher>(null, null),
                scope.get<AnalyticsTracker>(null, null)
            )
            10 -> SendReferralLinkViewModel()
            18 -> DataModel(
                scope.get<UserDataStore>(
                    null,
                    null
                )
            )
            // 27 (ComposeItem(StoreLocaleManager), the send-referral-link view model) is built in
            // ViewModelFactories as sendreferrallink.SendReferralLinkViewModel, the name kind 10
            // gives it.
// ViewModelFactories' companion object
        @JvmField
        val recommendationFactory: ViewModelFactories =

            ViewModelFactories(7)
        @JvmField
        val pageViewerFactory: ViewModelFactories =

            ViewModelFactories(8)
        @JvmField
        val settingsFactory: ViewModelFactories =

            ViewModelFactories(10)
        @JvmField
        val premiumFactory: ViewModelFactories =

            ViewModelFactories(18)

