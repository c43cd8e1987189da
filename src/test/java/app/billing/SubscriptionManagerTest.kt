package app.billing

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.billing.TestProducts.option
import app.billing.TestProducts.phase
import app.billing.TestProducts.profile
import app.billing.TestProducts.subscription
import app.persistence.SharedPrefsPersistence
import app.time.DateFormatter
import app.usecase.SuspendUseCase
import com.android.vending.billing.InAppBillingService
import com.orhanobut.hawk.Hawk
import com.quadevo.voxa.data.models.SubscriptionInterval
import com.quadevo.voxa.data.models.SubscriptionKind
import com.quadevo.voxa.data.models.UserProfile
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode
import com.revenuecat.purchases.models.GoogleReplacementMode
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import remoteconfig.RemoteConfigFetcher
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

/**
 * The subscription manager with the real RevenueCat SDK and Play Billing library, against the
 * stand-ins of what they talk to: RevenueCat's server (stubs/revenuecat, started here) and the Play
 * Store's billing service (stubs/android, bound here in the Play Store's place).
 */
@RunWith(AndroidJUnit4::class)
class SubscriptionManagerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val calls = mutableListOf<String>()
    private lateinit var manager: SubscriptionManager

    private inner class Recording<P, R>(private val name: String) : SuspendUseCase<P, R>() {
        override suspend fun execute(params: P): Any? {
            calls += "$name($params)"
            return null
        }
    }

    private val yearlyUnlimited = option("voxa_subscription_unified", "voxa-subscription-yearly", listOf("trial-7d"),
        phase("P1Y", 99_990_000))

    @Before
    fun setUp() {
        standInCall("DELETE", "")
        Hawk.init(app).build()
        Hawk.deleteAll()
        SharedPrefsPersistence.put(
            profile(subscription = subscription(SubscriptionKind.BASIC, SubscriptionInterval.MONTH)), "user_profile")
        // Android grants INTERNET, which the app's manifest asks for, at install.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET)
        // This host has no Play Store: its billing service is the stand-in.
        val playStore = ComponentName(InAppBillingService.PLAY_STORE_PACKAGE, InAppBillingService::class.java.name)
        shadowOf(app.packageManager).addServiceIfNotPresent(playStore)
        shadowOf(app.packageManager).addIntentFilterForService(playStore, IntentFilter(InAppBillingService.BIND_ACTION))
        shadowOf(app).setComponentNameAndServiceForBindService(playStore, InAppBillingService())
        // RevenueCat's setting for where its server is; the SDK keeps one instance for these tests.
        Purchases.proxyURL = URL(standIn)
        manager = SubscriptionManager(app, SharedPrefsPersistence, Recording<Unit, UserProfile>("getUser"),
            TestProducts.offerHelper(app), Recording<Int, Any>("markCouponAsUsed"), Recording<String, Unit>("updateNewProductId"),
            DateFormatter(), RemoteConfigFetcher())
        manager.configurePurchases()
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    /** The test's own call on the stand-in: this customer now holds a paid basic monthly plan. */
    private fun payForBasicMonthly() = standInCall("PUT",
        """{"entitlement":"premium","product":"voxa_subscription_basic","plan":"voxa-subscription-basic-monthly",
            "management_url":"https://play.google.com/store/account/subscriptions?sku=voxa_subscription_basic"}""")

    private fun changeConfig(): SubscriptionChangeConfig {
        var config: SubscriptionChangeConfig? = null
        manager.fetchCustomerInfoForOption(yearlyUnlimited, { config = it }, { throw AssertionError("$it") })
        waitFor("customer info") { config != null }
        return config!!
    }

    @Test
    fun unpaidCustomerSeesTheOfferingsButNoTrialAndNoPurchase() {
        // The stand-ins offer the plans: RevenueCat's offerings, the Play Store's products.
        var offerings: com.revenuecat.purchases.Offerings? = null
        manager.fetchOfferings({ offerings = it }, { throw AssertionError("$it") })
        waitFor("offerings") { offerings != null }
        assertEquals("voxa_subscription_unified:voxa-subscription-yearly", offerings!!.current!!.annual!!.product.id)
        var trialAnswered = false
        var trial: RevenueCatTrialData? = null
        manager.fetchTrialData({ trial = it; trialAnswered = true }, { throw AssertionError("$it") })
        waitFor("trial data") { trialAnswered }
        assertEquals(null, trial!!.trialLength)

        // Nothing is owned, so the new plan replaces nothing and waits for no period end.
        val config = changeConfig()
        assertEquals(null, config.oldSubscriptionIdForPurchaseParams)
        assertEquals(null, config.googleProrationMode)
        assertEquals("voxa_subscription_unified:voxa-subscription-yearly", config.newProductId)
        assertTrue(config.updatePendingProductIdOnBackend)
        assertEquals(SubscriptionInterval.YEAR, config.toSubscriptionInterval)
        assertEquals(SubscriptionKind.UNLIMITED, config.toSubscriptionKind)

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var purchaseError: PurchasesError? = null
        var ended = false
        manager.purchaseProduct(PurchaseParams.Builder(activity, yearlyUnlimited).build(), 3, config.newProductId,
            onComplete = { calls += "complete" }, onError = { purchaseError = it }, onSignedDataSent = { calls += "loading $it" },
            onOperationEnded = { ended = true })
        waitFor("the purchase to end") { ended }
        // The store refuses the product.
        assertEquals(PurchasesErrorCode.ProductNotAvailableForPurchaseError, purchaseError!!.code)
        // A refused purchase tells the backend nothing and completes nothing.
        assertEquals(emptyList<String>(), calls)
    }

    @Test
    fun paidCustomerChangesPlanAndManagesTheSubscription() {
        payForBasicMonthly()
        // Basic to unlimited is charged at once, pro rata, in place of the basic plan.
        val config = changeConfig()
        assertEquals("voxa_subscription_basic", config.oldSubscriptionIdForPurchaseParams)
        assertEquals(GoogleReplacementMode.CHARGE_PRORATED_PRICE, config.googleProrationMode)
        assertFalse(config.updatePendingProductIdOnBackend)
        assertEquals(SubscriptionKind.BASIC, config.fromSubscriptionKind)

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        manager.checkCustomerInfo(activity)
        waitFor("the management page") { manager.managementOpened.get() }
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://play.google.com/store/account/subscriptions?sku=voxa_subscription_basic", opened.dataString)

        // What follows a purchase that went through: the backend hears of the coupon and the new
        // product, the user is fetched again two seconds later, then the loading ends.
        var finished = false
        manager.launch {
            manager.syncSubscription(3, config.newProductId, { calls += "loading $it" }, { calls += "complete" }, { finished = true })
        }
        waitFor("the sync") { finished }
        assertEquals(
            listOf("markCouponAsUsed(3)", "updateNewProductId(voxa_subscription_unified:voxa-subscription-yearly)", "getUser(kotlin.Unit)",
                "loading false", "complete"),
            calls
        )
    }

    companion object {
        private lateinit var server: Process
        private lateinit var standIn: String

        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            val dir = generateSequence(File("").absoluteFile) { it.parentFile }.map { File(it, "stubs/revenuecat") }.first { it.isDirectory }
            server = ProcessBuilder("python3", File(dir, "server.py").path, "--port", "0")
                .redirectError(ProcessBuilder.Redirect.INHERIT).start()
            standIn = "http://" + server.inputStream.bufferedReader().readLine().substringAfter("listening ") + "/"
        }

        @AfterClass
        @JvmStatic
        fun stopStandIn() {
            server.destroy()
        }

        /** Sets (PUT) or clears (DELETE) the paid state of customer u1 on the stand-in. */
        private fun standInCall(method: String, body: String) {
            val connection = URL(standIn + "standin/subscribers/u1").openConnection() as HttpURLConnection
            connection.requestMethod = method
            if (body.isNotEmpty()) {
                connection.doOutput = true
                connection.outputStream.use { it.write(body.toByteArray()) }
            }
            assertEquals(200, connection.responseCode)
        }
    }
}
