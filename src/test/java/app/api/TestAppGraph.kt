package app.api

import android.Manifest
import android.app.Application
import android.content.Context
import android.os.Bundle
import app.network2.NetworkMonitor
import app.offline.OfflineMetadataRepository
import app.persistence.SharedPrefsPersistence
import app.usecase.LogoutUseCase
import app.usecase.SocialMediaLoginUseCase
import appmodules.AppModules
import com.bugsnag.android.Bugsnag
import com.bugsnag.android.Configuration
import com.bugsnag.android.EndpointConfiguration
import com.clevertap.android.sdk.CleverTapAPI
import com.facebook.FacebookSdk
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.orhanobut.hawk.Hawk
import com.quadevo.voxa.data.models.AuthRequest
import com.quadevo.voxa.data.models.SignUpRequest
import com.quadevo.voxa.data.models.SignUpRequestWrapper
import com.revenuecat.purchases.Purchases
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * The app's objects as its own Koin modules (AppModules) join them, started the way
 * ApplicationClass starts Koin, on the backend stand-in (reached at proxyPort, see TestApiClient).
 * What the app has before Koin on a device is set up first: Bugsnag started (its reports going
 * nowhere), CleverTap's account and the Facebook SDK (the manifest's metadata and content
 * provider), and what Android's installer does (INTERNET, Play services' manifest entry).
 * RevenueCat gets a setting that keeps it off the network. The test stops Koin.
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
        CleverTapAPI.changeCredentials("TEST-000-000-0000", "TEST-token")
        TestApiClient.pointAt(context, proxyPort)
        startKoin {
            androidContext(context)
            modules(AppModules.modules)
        }
    }

    private val koin = GlobalContext.get()
    val client: ApiClient = koin.get()
    val monitor: NetworkMonitor = koin.get()
    val offline: OfflineMetadataRepository = koin.get()
    val socialLogin: SocialMediaLoginUseCase = koin.get()
    val logout: LogoutUseCase = koin.get()

    companion object {
        /**
         * Starts the app's objects (a TestAppGraph) on a fresh backend stand-in and signs a new
         * user up and in there: the stand-in's process.
         */
        fun startAppSignedIn(context: Context, email: String): Process {
            val (server, port) = startStandIn()
            val client = TestAppGraph(context, port).client
            runBlocking {
                client.voxaService.signUp(SignUpRequestWrapper(SignUpRequest(email, "Secret123!", true)))
                Hawk.put("token", client.voxaService.signIn(AuthRequest(email, "Secret123!")).credentials)
                SharedPrefsPersistence.put(client.searchService.getCurrentProfile(), "user_profile")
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
         * points at (its test-only route, plain HTTP) gives the user a subscription of [plan] (1 by default) in [status]
         * (active, trialing, or overdue: a payment that failed), [consumedSeconds] of it listened.
         */
        fun subscribe(user: String, status: String = "active", cancelAtPeriodEnd: Boolean = false, plan: Int = 1, consumedSeconds: Int = 0) {
            standInPut("users/$user/subscription", "{\"status\": \"$status\", \"cancel_at_period_end\": $cancelAtPeriodEnd, \"plan\": $plan, \"consumed_seconds\": $consumedSeconds}")
        }

        /** A test's own call to the backend stand-in's test-only route `PUT /standin/[path]` with [json], which answers [status]. */
        fun standInPut(path: String, json: String, status: Int = 200) {
            val connection = URL("http://127.0.0.1:" + System.getProperty("https.proxyPort") + "/standin/" + path).openConnection() as HttpURLConnection
            connection.requestMethod = "PUT"
            connection.doOutput = true
            connection.outputStream.use { it.write(json.toByteArray()) }
            check(connection.responseCode == status) { "the stand-in answered ${connection.responseCode}" }
            connection.disconnect()
        }

        /** Runs the main looper (where view models resume) until done, for at most 60 seconds (builds beside it slow it down). */
        fun waitFor(what: String, done: () -> Boolean) {
            val end = System.currentTimeMillis() + 60_000
            while (!done()) {
                check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
                ShadowLooper.idleMainLooper()
                Thread.sleep(10)
            }
        }
    }
}
