package com.quadevo.voxa.core

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import androidx.fragment.app.Fragment
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.snapshots.ObserverHandle
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasAnyDescendant
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.api.TestAppGraph
import app.api.TestApiClient
import app.usecase.LoginUseCase
import app.usecase.SignUpUseCase
import com.android.billingclient.api.ProxyBillingActivity
import com.android.vending.billing.InAppBillingService
import com.revenuecat.purchases.Purchases
import com.quadevo.voxa.core.player.playerservice.PlayerService
import com.quadevo.voxa.data.models.AuthRequest
import com.quadevo.voxa.data.models.SignUpRequest
import com.quadevo.voxa.data.models.UseCaseResult
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.fakes.RoboIntentSender
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import com.quadevo.voxa.shared.utils.network.KnownServer
import java.io.DataInputStream
import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.ServerSocket
import java.net.SocketAddress
import java.net.URI
import kotlin.concurrent.thread
import java.net.HttpURLConnection
import java.net.URL
import java.security.KeyStore
import java.security.Security
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

/**
 * The app as Android starts it (ApplicationClass from the manifest, then MainActivity), for the
 * tests of its jobs from the start. A test class runs with
 * `@Config(application = ApplicationClass::class, qualifiers = "w411dp-h891dp-xhdpi")`, starts the
 * backend stand-in once (startStandIn/stopStandIn), calls install() before each case and
 * close() after it.
 */
object StartedApp {
    private var server: Process? = null

    /** Starts the backend stand-in and points the app's HTTPS traffic at it (its URL stays). */
    fun startStandIn() {
        val (process, port) = TestAppGraph.startStandIn()
        server = process
        System.setProperty("javax.net.ssl.trustStore", File(TestApiClient.standInDir, "truststore.p12").path)
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit")
        System.setProperty("https.proxyHost", "127.0.0.1")
        System.setProperty("https.proxyPort", port.toString())
        // The Welrezo client stand-in's setting: Welrezo's API is the stand-in's /welrezo/.
        System.setProperty("welrezo.baseUri", "http://127.0.0.1:$port/welrezo/")
        // The JVM's default TLS context keeps whatever trust store it was first made with: the LCP
        // stand-in's HttpsURLConnection trusts the stand-in through the default factory set here.
        HttpsURLConnection.setDefaultSSLSocketFactory(standInSocketFactory())
        // The JDK's TLS classes are initialised once per JVM, at their first socket: with the
        // sandbox's Conscrypt as first provider they fail (its EC parameters refuse the binary
        // curves), so the first socket is made without it.
        val conscrypt = Security.getProvider("Conscrypt")
        conscrypt?.let { Security.removeProvider(it.name) }
        try { standInSocketFactory().createSocket().close() } finally { conscrypt?.let { Security.insertProviderAt(it, 1) } }
    }

    private fun standInSocketFactory(): javax.net.ssl.SSLSocketFactory {
        val store = KeyStore.getInstance("PKCS12")
        File(TestApiClient.standInDir, "truststore.p12").inputStream().use { store.load(it, "changeit".toCharArray()) }
        val trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(store) }
        return SSLContext.getInstance("TLS").apply { init(null, trust.trustManagers, null) }.socketFactory
    }

    fun stopStandIn() {
        System.clearProperty("welrezo.baseUri")
        server?.destroy()
        server = null
    }

    /**
     * What Android does when it installs and starts the app, and Robolectric leaves to the test:
     * it grants the install-time permissions (notifications are asked for at run time), creates
     * the manifest's content providers (Facebook's starts its SDK), and binding to a service hands
     * back what the service's onBind returns.
     */
    fun install() {
        val app = RuntimeEnvironment.getApplication()
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS or PackageManager.GET_PERMISSIONS)
        shadowOf(app).grantPermissions(*info.requestedPermissions!!.filter { it != Manifest.permission.POST_NOTIFICATIONS }.toTypedArray())
        @Suppress("UNCHECKED_CAST")
        info.providers!!.forEach { Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it) }
        val player = Robolectric.buildService(PlayerService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, PlayerService::class.java), player.onBind(Intent(app, PlayerService::class.java)))
    }

    /**
     * A new account made by e-mail sign-up and signed in, through the started app's use cases;
     * [beforeSignIn] gets the new account's id in between.
     */
    fun signUpByEmail(email: String, password: String = "Secret123!", beforeSignIn: (String) -> Unit = {}) = runBlocking {
        val koin = GlobalContext.get()
        val signUp = koin.get<SignUpUseCase>().execute(SignUpRequest(email, password, false))
        check(signUp is UseCaseResult.Success)
        beforeSignIn(signUp.data.id)
        val result = koin.get<LoginUseCase>().execute(AuthRequest(email, password))
        check(result is UseCaseResult.Success) { result.toString() }
    }

    /** The activity's controller, kept by launch(). */
    var launched: ActivityController<MainActivity>? = null
        private set

    /** MainActivity created, started and resumed (with [intent], as a tapped notification starts it). */
    fun launch(intent: Intent? = null): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { launched = it }.get()

    /**
     * After each case: the launched activity ends as Android ends it (a MainActivity left resumed
     * keeps listening to the session store and acts on later cases' sessions), the main looper is
     * run dry (so that no Compose dispatch is left queued for Robolectric to drop, which stalls
     * Compose for the later cases), then Koin stops, even when ending the activity fails (a failed
     * case leaves no Koin for the next ones to trip on).
     */
    fun close() {
        try {
            launched?.pause()?.stop()?.destroy()
            launched = null
            ShadowLooper.idleMainLooper()
        } finally {
            stopKoin()
        }
    }

    /**
     * The restart that RestartApp asks for: [activity] finishes and starts MainActivity anew
     * (Robolectric only records the start, so the test starts it); the new activity.
     */
    fun restart(activity: MainActivity): MainActivity {
        TestAppGraph.waitFor("the restart") { activity.isFinishing }
        check(shadowOf(activity).nextStartedActivity?.component?.className == MainActivity::class.java.name)
        launched?.pause()?.stop()?.destroy()
        return launch()
    }

    /** The text that the share sheet [activity] started (a chooser, started by the app's context) hands on. */
    fun sharedText(activity: Activity): String {
        val started = shadowOf(activity.application)
        TestAppGraph.waitFor("the share sheet") { started.peekNextStartedActivity() != null }
        val chooser = started.nextStartedActivity
        check(chooser.action == Intent.ACTION_CHOOSER) { chooser.toString() }
        return chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
    }

    /** The navigation controller of the tab shown. */
    fun navController(activity: MainActivity): NavController =
        (activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController

    fun shownDestination(activity: MainActivity): Int? = navController(activity).currentDestination?.id

    /** The screen shown on the tab shown. */
    fun shownFragment(activity: MainActivity): Fragment? =
        (activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment).childFragmentManager.primaryNavigationFragment

    /**
     * The stand-in's answer to a bearer token on its sessions route, trusting its certificate itself.
     */
    fun sessionStatus(token: String?): Int {
        val session = URL("https://api.listenapp.example/api/v2/sessions").openConnection() as HttpsURLConnection
        session.sslSocketFactory = standInSocketFactory()
        session.setRequestProperty("Authorization", "Bearer $token")
        return session.responseCode
    }
}

/**
 * The device is online, as a phone with a connection is: Robolectric's network has no internet
 * capability until a test gives it one (Coil, which loads the covers, asks for it).
 */
fun StartedApp.online() {
    val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
}

/**
 * A rule (to order before the compose rule) that applies the state that code outside composition
 * writes (a view model's state set from a callback), as Compose's GlobalSnapshotManager does. That
 * one starts once a process, and after some earlier Robolectric cases it no longer applies them
 * (its message on the main looper, which Robolectric resets between cases, is gone): a later case's
 * composables would then never settle. What an earlier case left unapplied is applied first.
 */
fun StartedApp.applyingStateWrites() = object : ExternalResource() {
    private var writes: ObserverHandle? = null

    override fun before() {
        Snapshot.sendApplyNotifications()
        val main = Handler(Looper.getMainLooper())
        writes = Snapshot.registerGlobalWriteObserver { main.post { Snapshot.sendApplyNotifications() } }
    }

    override fun after() {
        writes?.dispose()
    }
}

/**
 * The billing stand-ins for the started app: RevenueCat's server (stubs/revenuecat, started once a
 * class) as RevenueCat's own setting `Purchases.proxyURL` names it, and the Play Store's billing
 * service (stubs/android) bound in the Play Store's place. bind() runs before the sign-in, which
 * configures RevenueCat.
 */
object BillingStandIns {
    private var server: Process? = null
    private var url = ""

    fun start() {
        val dir = generateSequence(File("").absoluteFile) { it.parentFile }.map { File(it, "stubs/revenuecat") }.first { it.isDirectory }
        server = ProcessBuilder("python3", File(dir, "server.py").path, "--port", "0").redirectError(ProcessBuilder.Redirect.INHERIT).start()
        url = "http://" + server!!.inputStream.bufferedReader().readLine().substringAfter("listening ") + "/"
    }

    fun stop() {
        server?.destroy()
        server = null
    }

    fun bind() {
        val app = RuntimeEnvironment.getApplication()
        val playStore = ComponentName(InAppBillingService.PLAY_STORE_PACKAGE, InAppBillingService::class.java.name)
        shadowOf(app.packageManager).addServiceIfNotPresent(playStore)
        shadowOf(app.packageManager).addIntentFilterForService(playStore, IntentFilter(InAppBillingService.BIND_ACTION))
        // Play Billing binds it by action and package, resolved to the component.
        val intent = Intent(InAppBillingService.BIND_ACTION).setPackage(InAppBillingService.PLAY_STORE_PACKAGE).setComponent(playStore)
        playStoreService = InAppBillingService(app)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, playStore, playStoreService)
        unconfigure()
        previousProxy = Purchases.proxyURL
        Purchases.proxyURL = URL(url)
    }

    /** After a case: RevenueCat is as the case found it, its instance (of this case's app) closed. */
    fun unbind() {
        unconfigure()
        Purchases.proxyURL = previousProxy
    }

    private var previousProxy: URL? = null
    private var playStoreService: InAppBillingService? = null

    /**
     * RevenueCat's instance outlives a case (one JVM runs them all, a device one app a process): it
     * is closed and dropped, so that the sign-in configures it afresh, as in a new process.
     */
    private fun unconfigure() {
        if (!Purchases.isConfigured) return
        Purchases.sharedInstance.close()
        Purchases::class.java.getDeclaredField("backingFieldSharedInstance").apply { isAccessible = true }.set(null, null)
    }

    /** The test's own purchase: the stand-in's customer [userId] holds [plan] of [product] (unlimited monthly unless told), which the Play Store's stand-in now sells. */
    fun pay(userId: String, product: String = "voxa_subscription_unified", plan: String = "voxa-subscription-monthly") {
        playStoreService?.onSale?.add("$product:$plan")
        val connection = URL(url + "standin/subscribers/$userId").openConnection() as HttpURLConnection
        connection.requestMethod = "PUT"
        connection.doOutput = true
        connection.outputStream.use {
            it.write("""{"entitlement":"premium","product":"$product","plan":"$plan"}""".toByteArray())
        }
        check(connection.responseCode == 200) { "the stand-in answered ${connection.responseCode}" }
        connection.disconnect()
    }
}

/**
 * The user confirms the Play Store's purchase screen that Play Billing's proxy activity (started by
 * [activity]) opened: the screen's answer goes back to the proxy as its result.
 */
fun BillingStandIns.confirmPurchase(activity: Activity) {
    val proxy = Robolectric.buildActivity(ProxyBillingActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
    val screen = shadowOf(proxy).lastIntentSenderRequest
    val answer = shadowOf((screen.intentSender as RoboIntentSender).pendingIntent).savedIntent
    shadowOf(proxy).callOnActivityResult(screen.requestCode, Activity.RESULT_OK, answer)
}

/** Waits until a node shows [text], then clicks it. */
fun ComposeTestRule.clickWhenShown(text: String) {
    TestAppGraph.waitFor(text) { onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
    onNodeWithText(text).performClick()
}

/** Taps the cover right above [title] in a row of titles (the cover carries no text of its own). */
fun ComposeTestRule.clickCardOf(title: String) {
    fun cover(): Int {
        val label = onAllNodesWithText(title).onFirst().fetchSemanticsNode().boundsInRoot
        return onAllNodes(hasClickAction()).fetchSemanticsNodes().indexOfFirst {
            val b = it.boundsInRoot
            b.left <= label.center.x && label.center.x <= b.right && b.bottom in label.top - 40..label.top + 1
        }
    }
    // The title may lie below the fold (the home feed's review banner takes room): the list is
    // scrolled to it.
    onAllNodes(hasScrollToIndexAction() and hasAnyDescendant(hasText(title))).onFirst().performScrollToNode(hasText(title))
    TestAppGraph.waitFor("$title's cover") { cover() >= 0 }
    onAllNodes(hasClickAction())[cover()].performClick()
}

/**
 * Android reports the network to the callbacks the app registered (Robolectric leaves that to the
 * test), and the API host takes the connection NetworkMonitor probes it with: that plain socket is
 * led through a SOCKS proxy of the test's own (the stand-in is reached only as an HTTPS proxy).
 */
fun StartedApp.networkAvailable() {
    online()
    apiHostProxy
    val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
    shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
}

/** A SOCKS5 proxy that answers each connect to the API host with success, set for that host only. */
private val apiHostProxy: Proxy by lazy {
    val server = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
    thread(isDaemon = true) {
        while (true) server.accept().use { socket ->
            val input = DataInputStream(socket.getInputStream())
            input.readUnsignedByte()
            input.readNBytes(input.readUnsignedByte())
            socket.getOutputStream().write(byteArrayOf(5, 0))
            val request = input.readNBytes(4)
            input.readNBytes(if (request[3].toInt() == 3) input.readUnsignedByte() + 2 else 6)
            socket.getOutputStream().write(byteArrayOf(5, 0, 0, 1, 0, 0, 0, 0, 0, 0))
            input.read()
        }
    }
    val proxy = Proxy(Proxy.Type.SOCKS, InetSocketAddress(InetAddress.getLoopbackAddress(), server.localPort))
    val system = ProxySelector.getDefault()
    ProxySelector.setDefault(object : ProxySelector() {
        override fun select(uri: URI): List<Proxy> =
            if (uri.scheme == "socket" && uri.host == KnownServer.VOXA_API_SERVER.host) listOf(proxy) else system.select(uri)

        override fun connectFailed(uri: URI, address: SocketAddress, e: IOException) = system.connectFailed(uri, address, e)
    })
    proxy
}
