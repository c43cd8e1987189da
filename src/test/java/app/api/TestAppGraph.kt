package app.api

import analytics.AnalyticsTracker
import android.Manifest
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.room.Room
import app.auth.AppContextHolder
import app.auth3.FacebookLoginController
import app.auth3.GoogleSignInHelper
import app.billing.SubscriptionManager
import app.billing.SubscriptionOfferHelper
import app.cache.VolatileMemoryCache
import app.cache.WelrezoMemoryCache
import app.content.mapping.ContentItemRoomMapper
import app.data.content.ContentRepositoryImpl
import app.data.user.UserRepositoryImpl
import app.device.BatteryOptimizationManager
import app.diagnostics3.DiagnosticsReporter
import app.download.DownloadNotifier
import app.download.ExoDownloadTracker
import app.download.OfflineDownloadManager
import app.ebook.offline.DownloadManager
import app.ebook.offline.OfflineDownloadController
import app.locale2.StoreLocaleManager
import app.locale3.BugsnagReporter
import app.locale3.SslProtocolChecker
import app.nativedisplay.CleverTapNativeDisplayManager
import app.network.IpAddressFetcher
import app.network2.NetworkMonitor
import app.notification.NotificationHelper
import app.offline.OfflineMetadataRepository
import app.offline2.EbookDownloadManager
import app.persistence.SharedPrefsPersistence
import app.player.MediaItemBuilder
import app.profile.ProfileSaver
import app.sync.ContentItemSyncer
import app.time.DateFormatter
import app.usecase.ClearOfflineContentUseCase
import app.usecase.DeleteDeviceConfigUseCase
import app.usecase.FetchContentUseCase2
import app.usecase.FetchCountryCodeUseCase
import app.usecase.FetchUserProfileUseCase
import app.usecase.GetAudiobookChaptersWithDrmTokenUseCase
import app.usecase.GetChapterDrmTokenUseCase
import app.usecase.GetContentItemUseCase
import app.usecase.GetUserByIdUseCase
import app.usecase.LogoutUseCase
import app.usecase.RemoveAllDownloadsUseCase
import app.usecase.SocialMediaLoginUseCase
import app.usecase.UpdateDeviceUseCase
import app.usecase.UpdateSubscriptionUseCase
import auth.AuthRepositoryImpl
import com.bugsnag.android.Bugsnag
import com.bugsnag.android.Configuration
import com.bugsnag.android.EndpointConfiguration
import com.bugsnag.android.okhttp.BugsnagOkHttpPlugin
import com.facebook.FacebookSdk
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.quadevo.voxa.shared.utils.persistence.database.offlinemetadata.OfflineMetadataDatabase
import com.revenuecat.purchases.Purchases
import fcm.FcmManager
import com.quadevo.voxa.shared.utils.persistence.database.readiumlicensecache.ReadiumLicenseCacheDatabase
import licensecache.ReadiumLicenseCacheRoomStore
import org.koin.dsl.module
import org.readium.r2.lcp.LcpService
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import remoteconfig.RemoteConfigFetcher
import transactions.OfflineMetadataDatabaseDao
import visits.VisitTracker
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import com.orhanobut.hawk.Hawk
import com.clevertap.android.sdk.CleverTapAPI
import kotlinx.coroutines.runBlocking
import com.quadevo.voxa.data.models.SignUpRequest
import com.quadevo.voxa.data.models.SignUpRequestWrapper
import com.quadevo.voxa.data.models.AuthRequest
import org.koin.core.context.startKoin
import org.koin.android.ext.koin.androidContext
import appmodules.AppModules
import androidx.media3.exoplayer.offline.DownloadManager as ExoDownloadManager

/**
 * The app's objects wired the way its Koin modules wire them, on the backend stand-in (reached at
 * proxyPort, see TestApiClient), for the sign-in, logout and download tests. Bugsnag is started (the
 * code leaves breadcrumbs) with its reports going nowhere; RevenueCat and Facebook's SDK get settings
 * that keep them off the network.
 */
class TestAppGraph(val context: Context, proxyPort: Int) {
    init {
        if (!Bugsnag.isStarted()) {
            Bugsnag.start(context, Configuration("0123456789abcdef0123456789abcdef").apply {
                endpoints = EndpointConfiguration("http://127.0.0.1:9/notify", "http://127.0.0.1:9/sessions")
                autoTrackSessions = false
                enabledErrorTypes.anrs = false
                enabledErrorTypes.ndkCrashes = false
            })
        }
        // Android grants INTERNET, which the app's manifest asks for, at install.
        shadowOf(context.applicationContext as Application).grantPermissions(Manifest.permission.INTERNET)
        // Play services' library manifest entry, which the app's manifest carries (no manifest merger).
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).applicationInfo!!.apply {
            metaData = (metaData ?: Bundle()).apply {
                putInt("com.google.android.gms.version", GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE)
            }
        }
        Purchases.proxyURL = URL("http://127.0.0.1:9/")
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.setApplicationId("1000000000000000")
            FacebookSdk.setClientToken("voxa-test-client-token")
            FacebookSdk.setAutoLogAppEventsEnabled(false)
            @Suppress("DEPRECATION")
            FacebookSdk.sdkInitialize(context)
        }
    }

    val prefs = SharedPrefsPersistence
    val client = TestApiClient.create(context, proxyPort)
    val users = UserRepositoryImpl(client.searchService)
    val repository = ContentRepositoryImpl(client.contentApi)
    val monitor = NetworkMonitor(context)
    val locales = StoreLocaleManager(context, prefs, FetchCountryCodeUseCase(users, prefs), IpAddressFetcher(monitor))
    val notifications = NotificationHelper(context, prefs)
    val analytics = AnalyticsTracker(emptyMap<Any, Any>(), notifications, prefs, locales)
    val memory = VolatileMemoryCache()
    val bugsnag = BugsnagReporter(context, prefs, BugsnagOkHttpPlugin(), BatteryOptimizationManager(context), memory,
        SslProtocolChecker())
    val offlineDatabase: OfflineMetadataDatabase = Room.inMemoryDatabaseBuilder(context, OfflineMetadataDatabase::class.java).build()
    val offline = OfflineMetadataRepository(OfflineMetadataDatabaseDao(offlineDatabase), offlineDatabase, ContentItemRoomMapper())
    val storage = OfflineDownloadController(context, FetchContentUseCase2(repository))
    private val exoDatabase = StandaloneDatabaseProvider(context)
    val exoDownloads = ExoDownloadManager(context, exoDatabase,
        SimpleCache(File(context.cacheDir, "exo-" + System.nanoTime()), NoOpCacheEvictor(), exoDatabase),
        DefaultHttpDataSource.Factory(), Runnable::run)
    val notifier = DownloadNotifier(context)
    val tracker = ExoDownloadTracker(context, exoDownloads, offline, notifier, analytics, File(context.filesDir, "downloads"),
        storage, bugsnag, notifications)
    val getContentItem = GetContentItemUseCase(repository, offline, AppContextHolder(context), client.analyticsService, tracker, prefs)
    val syncer = ContentItemSyncer(getContentItem)
    private val clearOffline = ClearOfflineContentUseCase(context, offline, syncer)
    val audiobooks = OfflineDownloadManager(context, tracker, MediaItemBuilder(tracker, memory), DefaultHttpDataSource.Factory(),
        GetChapterDrmTokenUseCase(repository), GetAudiobookChaptersWithDrmTokenUseCase(repository), DiagnosticsReporter(prefs, memory),
        bugsnag, memory, offline, clearOffline, getContentItem, syncer)
    private val licenceDatabase = Room.inMemoryDatabaseBuilder(context, ReadiumLicenseCacheDatabase::class.java).build()
    val ebooks = EbookDownloadManager(context, FetchContentUseCase2(repository), clearOffline, prefs, offline,
        ReadiumLicenseCacheRoomStore(OfflineMetadataDatabaseDao(licenceDatabase), licenceDatabase), bugsnag, LcpService(context),
        storage, analytics, getContentItem, syncer)
    val downloadStates = DownloadManager(tracker, audiobooks, ebooks, offline, exoDownloads, notifier)
    val removeAllDownloads = RemoveAllDownloadsUseCase(context, offline, audiobooks, ebooks, downloadStates, prefs)
    val profiles = ProfileSaver(prefs, locales)
    val subscriptions = SubscriptionManager(context, prefs, FetchUserProfileUseCase(users, analytics, profiles),
        SubscriptionOfferHelper(context, prefs, DateFormatter(), locales, VisitTracker(prefs)), GetUserByIdUseCase(users),
        UpdateSubscriptionUseCase(users, prefs), DateFormatter(), RemoteConfigFetcher())
    val google = GoogleSignInHelper(context,
        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken("voxa-web-client").requestEmail().build())
    val socialLogin = SocialMediaLoginUseCase(AuthRepositoryImpl(client.voxaService), analytics, prefs, subscriptions, bugsnag,
        removeAllDownloads, FcmManager(prefs, UpdateDeviceUseCase(users)), profiles)
    val logout by lazy {
        LogoutUseCase(AuthRepositoryImpl(client.voxaService), FacebookLoginController(), google, analytics, prefs, bugsnag,
            removeAllDownloads, DeleteDeviceConfigUseCase(users), WelrezoMemoryCache(), CleverTapNativeDisplayManager())
    }

    /** What BaseViewModel resolves from Koin when a view model is made. */
    val baseViewModelModule = module {
        single { syncer }
        single { prefs }
    }

    companion object {
        /**
         * Signs a new user up and in at a fresh backend stand-in and starts the app's own Koin
         * modules, with what the app has before Koin on a device (Hawk, CleverTap's account, the
         * Facebook SDK): the stand-in's process.
         */
        fun startAppSignedIn(context: Context, email: String): Process {
            Hawk.init(context).build()
            CleverTapAPI.changeCredentials("TEST-000-000-0000", "TEST-token")
            FacebookSdk.setApplicationId("0000000000")
            FacebookSdk.setClientToken("standin")
            @Suppress("DEPRECATION")
            FacebookSdk.sdkInitialize(context)
            val (server, port) = startStandIn()
            val client = TestApiClient.create(context, port)
            runBlocking {
                client.voxaService.signUp(SignUpRequestWrapper(SignUpRequest(email, "Secret123!", true)))
                Hawk.put("token", client.voxaService.signIn(AuthRequest(email, "Secret123!")).credentials)
                SharedPrefsPersistence.put(client.searchService.getCurrentProfile(), "user_profile")
            }
            startKoin {
                androidContext(context)
                modules(AppModules.modules)
            }
            return server
        }

        /** Starts the backend stand-in (stubs/server) on a free port, with its options: the process and its port. */
        fun startStandIn(vararg options: String): Pair<Process, Int> {
            val server = ProcessBuilder("python3", File(TestApiClient.standInDir, "server.py").path, "--port", "0", *options)
                .redirectError(ProcessBuilder.Redirect.INHERIT).start()
            return server to server.inputStream.bufferedReader().readLine().substringAfterLast(':').toInt()
        }

        /**
         * Makes the user (e-mail or id) a paying one: a test's own call to the stand-in that the app
         * points at (its test-only route, plain HTTP) gives the user an active subscription of plan 1.
         */
        fun subscribe(user: String) {
            val url = URL("http://127.0.0.1:" + System.getProperty("https.proxyPort") + "/standin/users/$user/subscription")
            val connection = url.openConnection() as HttpURLConnection
            connection.requestMethod = "PUT"
            connection.doOutput = true
            connection.outputStream.use { it.write("{}".toByteArray()) }
            check(connection.responseCode == 200) { "the stand-in answered ${connection.responseCode}" }
            connection.disconnect()
        }

        /** Runs the main looper (where view models resume) until done, for at most 20 seconds. */
        fun waitFor(what: String, done: () -> Boolean) {
            val end = System.currentTimeMillis() + 20_000
            while (!done()) {
                check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
                ShadowLooper.idleMainLooper()
                Thread.sleep(10)
            }
        }
    }
}
