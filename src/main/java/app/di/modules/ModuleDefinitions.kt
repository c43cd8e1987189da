package app.di.modules

import analytics.AnalyticsTracker
import androidx.room.RoomDatabase
import campaigns.CampaignManager
import app.content.mapping.ChapterMapper
import com.quadevo.voxa.shared.utils.persistence.database.offlinemetadata.OfflineMetadataDatabase
import com.quadevo.voxa.shared.utils.persistence.database.readiumlicensecache.ReadiumLicenseCacheDatabase
import app.network2.NetworkMonitor
import app.usecase.FetchContentByIdUseCase
import app.usecase.FetchCountryCodeUseCase
import app.usecase.UpdateDeviceUseCase
import fcm.FcmManager
import app.compose.player.CampaignImageMapper
import app.network.IpAddressFetcher
import licensecache.ReadiumLicenseCacheRoomStore
import app.locale2.StoreLocaleManager
import memory.MemoryStore
import memory.RecombeeMemoryCache
import memory.VolatileMemoryCache
import messaging.MessagingSettings
import notifications.NotificationChannels
import app.notification.NotificationHelper
import app.offline.OfflineMetadataRepository
import app.onboarding.OnboardingProfileRepository
import org.readium.adapters.pdfium.document.PdfiumDocumentFactory
import persistence.SharedPrefsPersistence
import app.player2.PlayerInactivityMonitor
import app.profile.ProfileSaver
import remoteconfig.RemoteConfigFetcher
import app.locale3.BugsnagReporter
import app.locale3.SslProtocolChecker
import scheduling.ConfigUpdateScheduler
import app.sync2.ContentSessionManager
import settings.ApplicationPreferences
import storage.AppStorage
import transactions.OfflineMetadataDatabaseDao
import transactions.TransactionRunner
import v4.CleverTapConfig
import visits.VisitTracker

/**
 * Every definition gets the same receiver and argument types and returns Any, so each lookup
 * result is cast where it is used.
 */
typealias ModuleDefinitions = Ke.b_2.(He.a_2) -> Any

// Builds the preferences data store backed by the "navigator-preferences" file.
val navigatorDefinition: ModuleDefinitions = {
    val close = ScopeCloseAction(this, 0)
    val emptyFlow = ac.t_2.C_3
    val scope = W6.f_2.b(E3.g_2.D0(Ad.J_2.b, W6.f_2.k()))
    val fileProducer = G.l_2(close, 7)
    val settingsHandler = Te.k_2()
    val publicationFetcher = E3.g_2.u0(v1.c_2(emptyFlow, null))
    y1.d_2(v1.I_2(fileProducer, publicationFetcher, settingsHandler, scope))
}

val nbMapDefinition: ModuleDefinitions = {
    MemoryStore().apply {
        // LinkedHashMap keeps entries in insertion order, and the store always starts empty.
        entries = LinkedHashMap()
    }
}

/**
 * Both databases come from getInstance rather than a constructor, so every resolution goes through
 * that factory.
 */
@Suppress("USELESS_CAST")
val offlineMetadataDatabaseDefinition: ModuleDefinitions = {
    OfflineMetadataDatabase.getInstance(W6.f_2.u(this)) as OfflineMetadataDatabase
}

@Suppress("USELESS_CAST")
val readiumLicenseCacheDatabaseDefinition: ModuleDefinitions = {
    ReadiumLicenseCacheDatabase.getInstance(W6.f_2.u(this)) as ReadiumLicenseCacheDatabase
}

/**
 * The lookup key is the concrete OfflineMetadataDatabase class, so that definition must be
 * registered for this one to resolve. The result is passed on as a plain RoomDatabase.
 */
val zbServiceDefinition: ModuleDefinitions = {
    OfflineMetadataDatabaseDao(
        a(null, OfflineMetadataDatabase::class, null) as RoomDatabase
    )
}

val simpleServiceDefinition: ModuleDefinitions = {
    ApplicationPreferences()
}

val pdfiumFactoryDefinition: ModuleDefinitions = { PdfiumDocumentFactory(W6.f_2.u(this)) }

/**
 * Resolving this also resolves StoreLocaleManager. That in turn needs FetchCountryCodeUseCase and
 * IpAddressFetcher, which needs NetworkMonitor.
 */
val rbFactoryDefinition: ModuleDefinitions = {
    ProfileSaver(
        a(null, SharedPrefsPersistence::class, null) as SharedPrefsPersistence,
        a(null, StoreLocaleManager::class, null) as StoreLocaleManager
    )
}

/**
 * VolatileMemoryCache, SslProtocolChecker and ApplicationPreferences have no dependencies.
 * AppStorage and this reporter need SharedPrefsPersistence.
 */
val navigatorFactoryDefinition: ModuleDefinitions = {
    BugsnagReporter(
        context = W6.f_2.u(this),
        prefs = a(null, SharedPrefsPersistence::class, null) as SharedPrefsPersistence,
        appPrefs = a(null, ApplicationPreferences::class, null) as ApplicationPreferences,
        appStorage = a(null, AppStorage::class, null) as AppStorage,
        memoryCache = a(null, VolatileMemoryCache::class, null) as VolatileMemoryCache,
        sslProtocolChecker = a(null, SslProtocolChecker::class, null) as SslProtocolChecker
    )
}

val ncServiceDefinition: ModuleDefinitions = {
    VolatileMemoryCache()
}

val nbServiceDefinition: ModuleDefinitions = {
    RecombeeMemoryCache()
}

val lbServiceDefinition: ModuleDefinitions = {
    VisitTracker(
        prefs = a(null, SharedPrefsPersistence::class, null) as SharedPrefsPersistence
    )
}

val abServiceDefinition: ModuleDefinitions = {
    StoreLocaleManager(
        context = W6.f_2.u(this),
        prefs = a(null, SharedPrefsPersistence::class, null) as SharedPrefsPersistence,
        fetchCountryCodeUseCase = a(null, FetchCountryCodeUseCase::class, null) as FetchCountryCodeUseCase,
        ipFetcher = a(null, IpAddressFetcher::class, null) as IpAddressFetcher
    )
}

val cbServiceDefinition: ModuleDefinitions = {
    SslProtocolChecker()
}

val mbServiceDefinition: ModuleDefinitions = {
    SharedPrefsPersistence()
}

val naServiceDefinition: ModuleDefinitions = {
    PlayerInactivityMonitor(
        remoteConfigFetcher = a(null, RemoteConfigFetcher::class, null) as RemoteConfigFetcher
    )
}

val goalUiStateDefinition: ModuleDefinitions = {
    OnboardingProfileRepository(
        prefs = a(null, SharedPrefsPersistence::class, null) as SharedPrefsPersistence
    )
}

val gbServiceDefinition: ModuleDefinitions = {
    AppStorage(
        context = W6.f_2.u(this),
        prefs = a(null, SharedPrefsPersistence::class, null) as SharedPrefsPersistence
    )
}

/**
 * If create returns null, !! throws NullPointerException here. Any consumer such as
 * CampaignManager then fails when it is resolved.
 */
val sharedPreferencesDefinition: ModuleDefinitions = {
    CleverTapConfig.create(W6.f_2.u(this), null)!!
}

val contextServiceDefinition: ModuleDefinitions = {
    NetworkMonitor(
        context = W6.f_2.u(this)
    )
}

val whServiceDefinition: ModuleDefinitions = {
    NotificationHelper(
        context = W6.f_2.u(this),
        prefs = a(null, SharedPrefsPersistence::class, null) as SharedPrefsPersistence
    )
}

val wdServiceDefinition: ModuleDefinitions = {
    W6.f_2.u(this)
    NotificationChannels()
}

/**
 * Both Room-backed stores take the same TransactionRunner type, each with its own database. That
 * database must resolve under its exact class key.
 */
val ibServiceDefinition: ModuleDefinitions = {
    OfflineMetadataRepository(
        transactionRunner = a(null, TransactionRunner::class, null) as TransactionRunner,
        database = a(null, OfflineMetadataDatabase::class, null) as OfflineMetadataDatabase,
        mapper = a(null, ChapterMapper::class, null) as ChapterMapper
    )
}

val lbDatabaseDefinition: ModuleDefinitions = {
    ReadiumLicenseCacheRoomStore(
        transactionRunner = a(null, TransactionRunner::class, null) as TransactionRunner,
        database = a(null, ReadiumLicenseCacheDatabase::class, null) as ReadiumLicenseCacheDatabase
    )
}

val ebServiceDefinition: ModuleDefinitions = {
    IpAddressFetcher(
        networkMonitor = a(null, NetworkMonitor::class, null) as NetworkMonitor
    )
}

val jbServiceDefinition: ModuleDefinitions = {
    CampaignManager(
        cleverTapConfig = a(null, CleverTapConfig::class, null) as CleverTapConfig,
        imageMapper = a(null, CampaignImageMapper::class, null) as CampaignImageMapper
    )
}

val nbServiceDefinition2: ModuleDefinitions = {
    ContentSessionManager(
        analytics = a(null, AnalyticsTracker::class, null) as AnalyticsTracker,
        visitTracker = a(null, VisitTracker::class, null) as VisitTracker,
        prefs = a(null, SharedPrefsPersistence::class, null) as SharedPrefsPersistence,
        fetchContentByIdUseCase = a(null, FetchContentByIdUseCase::class, null) as FetchContentByIdUseCase
    )
}

val sbServiceDefinition: ModuleDefinitions = {
    RemoteConfigFetcher()
}

/**
 * Building the scheduler also builds FcmManager and, through ProfileSaver, the locale chain.
 */
val ubServiceDefinition: ModuleDefinitions = {
    ConfigUpdateScheduler(
        remoteConfigFetcher = a(null, RemoteConfigFetcher::class, null) as RemoteConfigFetcher,
        fcmManager = a(null, FcmManager::class, null) as FcmManager
    )
}

/**
 * Each of the four collaborators is a hard cast, so any one that is missing or of the wrong type
 * fails this resolution.
 */
val tbServiceDefinition: ModuleDefinitions = {
    FcmManager(
        prefs = a(null, SharedPrefsPersistence::class, null) as SharedPrefsPersistence,
        messagingSettings = a(null, MessagingSettings::class, null) as MessagingSettings,
        updateDeviceUseCase = a(null, UpdateDeviceUseCase::class, null) as UpdateDeviceUseCase,
        profileSaver = a(null, ProfileSaver::class, null) as ProfileSaver
    )
}
