package app.di.modules

import analytics.AnalyticsTracker
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.room.RoomDatabase
import app.nativedisplay.CleverTapNativeDisplayManager
import app.cache.WelrezoMemoryCache
import app.device.BatteryOptimizationManager
import com.bugsnag.android.okhttp.BugsnagOkHttpPlugin
import com.clevertap.android.sdk.CleverTapAPI
import com.quadevo.voxa.shared.utils.persistence.database.offlinemetadata.OfflineMetadataDatabase
import com.quadevo.voxa.shared.utils.persistence.database.readiumlicensecache.ReadiumLicenseCacheDatabase
import app.network2.NetworkMonitor
import app.usecase.FetchContentByIdUseCase
import app.usecase.FetchCountryCodeUseCase
import app.usecase.UpdateDeviceUseCase
import fcm.FcmManager
import app.network.IpAddressFetcher
import memory.MemoryStore
import notifications.NotificationChannels
import licensecache.ReadiumLicenseCacheRoomStore
import app.locale2.StoreLocaleManager
import app.cache.VolatileMemoryCache
import app.notification.NotificationHelper
import app.offline.OfflineMetadataRepository
import app.content.mapping.ContentItemRoomMapper
import app.onboarding.OnboardingProfileRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.persistence.SharedPrefsPersistence
import app.player2.PlayerInactivityMonitor
import org.readium.adapters.pdfium.document.PdfiumDocumentFactory
import app.profile.ProfileSaver
import remoteconfig.RemoteConfigFetcher
import app.locale3.BugsnagReporter
import app.locale3.SslProtocolChecker
import scheduling.ConfigUpdateScheduler
import app.sync2.ContentSessionManager
import transactions.OfflineMetadataDatabaseDao
import transactions.TransactionRunner
import visits.VisitTracker
import java.io.File

/**
 * Every definition gets the same receiver and argument types and returns Any, so each lookup
 * result is cast where it is used.
 */
typealias ModuleDefinitions = Scope.(ParametersHolder) -> Any

// Builds the preferences data store backed by the "navigator-preferences" file, on the IO
// dispatcher (DataStore's public factory).
val navigatorDefinition: ModuleDefinitions = {
    val close = ScopeCloseAction(this, 0)
    PreferenceDataStoreFactory.create(
        scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
        produceFile = { close() as File }
    )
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
    OfflineMetadataDatabase.getInstance(androidContext()) as OfflineMetadataDatabase
}

@Suppress("USELESS_CAST")
val readiumLicenseCacheDatabaseDefinition: ModuleDefinitions = {
    ReadiumLicenseCacheDatabase.getInstance(androidContext()) as ReadiumLicenseCacheDatabase
}

/**
 * The lookup key is the concrete OfflineMetadataDatabase class, so that definition must be
 * registered for this one to resolve. The result is passed on as a plain RoomDatabase.
 */
val zbServiceDefinition: ModuleDefinitions = {
    OfflineMetadataDatabaseDao(
        get<OfflineMetadataDatabase>()
    )
}

// Bugsnag's OkHttp plugin, shared by BugsnagReporter (which adds it to Bugsnag) and ApiClient (which
// adds it to the HTTP client).
val simpleServiceDefinition: ModuleDefinitions = {
    BugsnagOkHttpPlugin()
}

val pdfiumFactoryDefinition: ModuleDefinitions = { PdfiumDocumentFactory(androidContext()) }

/**
 * Resolving this also resolves StoreLocaleManager. That in turn needs FetchCountryCodeUseCase and
 * IpAddressFetcher, which needs NetworkMonitor.
 */
val rbFactoryDefinition: ModuleDefinitions = {
    ProfileSaver(
        get<SharedPrefsPersistence>(),
        get<StoreLocaleManager>()
    )
}

/**
 * VolatileMemoryCache, SslProtocolChecker and the OkHttp plugin have no dependencies.
 * BatteryOptimizationManager needs the context, and this reporter SharedPrefsPersistence too.
 */
val navigatorFactoryDefinition: ModuleDefinitions = {
    BugsnagReporter(
        androidContext(),
        get<SharedPrefsPersistence>(),
        get<BugsnagOkHttpPlugin>(),
        get<BatteryOptimizationManager>(),
        get<VolatileMemoryCache>(),
        get<SslProtocolChecker>()
    )
}

val ncServiceDefinition: ModuleDefinitions = {
    VolatileMemoryCache()
}

val nbServiceDefinition: ModuleDefinitions = {
    WelrezoMemoryCache()
}

val lbServiceDefinition: ModuleDefinitions = {
    VisitTracker(
        get<SharedPrefsPersistence>()
    )
}

val abServiceDefinition: ModuleDefinitions = {
    StoreLocaleManager(
        androidContext(),
        get<SharedPrefsPersistence>(),
        get<FetchCountryCodeUseCase>(),
        get<IpAddressFetcher>()
    )
}

val cbServiceDefinition: ModuleDefinitions = {
    SslProtocolChecker()
}

// SharedPrefsPersistence is one object, so every lookup gets that same object.
val mbServiceDefinition: ModuleDefinitions = {
    SharedPrefsPersistence
}

val naServiceDefinition: ModuleDefinitions = {
    PlayerInactivityMonitor(
        get<RemoteConfigFetcher>()
    )
}

val goalUiStateDefinition: ModuleDefinitions = {
    OnboardingProfileRepository(
        get<SharedPrefsPersistence>()
    )
}

val gbServiceDefinition: ModuleDefinitions = {
    BatteryOptimizationManager(
        androidContext()
    )
}

/**
 * CleverTap's default instance, from the account id and token in the manifest's metadata. Without
 * them getDefaultInstance returns null and !! throws NullPointerException here. Any consumer such
 * as the analytics platforms then fails when it is resolved.
 */
val sharedPreferencesDefinition: ModuleDefinitions = {
    CleverTapAPI.getDefaultInstance(androidContext(), null)!!
}

val contextServiceDefinition: ModuleDefinitions = {
    NetworkMonitor(
        androidContext()
    )
}

val whServiceDefinition: ModuleDefinitions = {
    NotificationHelper(
        androidContext(),
        get<SharedPrefsPersistence>()
    )
}

val wdServiceDefinition: ModuleDefinitions = {
    androidContext()
    NotificationChannels()
}

/**
 * Both Room-backed stores take the same TransactionRunner type, each with its own database. That
 * database must resolve under its exact class key.
 */
val ibServiceDefinition: ModuleDefinitions = {
    OfflineMetadataRepository(
        get<TransactionRunner>(),
        get<OfflineMetadataDatabase>(),
        get<ContentItemRoomMapper>()
    )
}

val lbDatabaseDefinition: ModuleDefinitions = {
    ReadiumLicenseCacheRoomStore(
        get<TransactionRunner>(),
        get<ReadiumLicenseCacheDatabase>()
    )
}

val ebServiceDefinition: ModuleDefinitions = {
    IpAddressFetcher(
        get<NetworkMonitor>()
    )
}

// CleverTap's native display campaigns waiting to be shown (one list for the app).
val jbServiceDefinition: ModuleDefinitions = {
    CleverTapNativeDisplayManager()
}

val nbServiceDefinition2: ModuleDefinitions = {
    ContentSessionManager(
        get<AnalyticsTracker>(),
        get<VisitTracker>(),
        get<SharedPrefsPersistence>(),
        get<FetchContentByIdUseCase>()
    )
}

val sbServiceDefinition: ModuleDefinitions = {
    RemoteConfigFetcher()
}

/**
 * Building the scheduler also builds FcmManager and, through UpdateDeviceUseCase, the user
 * repository.
 */
val ubServiceDefinition: ModuleDefinitions = {
    ConfigUpdateScheduler(
        get<RemoteConfigFetcher>(),
        get<FcmManager>()
    )
}

/**
 * Each of the two collaborators is a hard cast, so one that is missing or of the wrong type fails
 * this resolution.
 */
val tbServiceDefinition: ModuleDefinitions = {
    FcmManager(
        get<SharedPrefsPersistence>(),
        get<UpdateDeviceUseCase>()
    )
}
