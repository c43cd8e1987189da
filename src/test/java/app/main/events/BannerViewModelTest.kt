/*
 * Drives BannerViewModel, taken from the Koin graph that TestAppGraph builds, and reads the banner
 * types it posts to bannersLive. Network loss comes from the graph's NetworkMonitor, and profile
 * changes come through SharedPrefsPersistence. The first test walks through overdue and healthy
 * subscriptions while offline. It checks that PAYMENT_OVERDUE comes before NO_INTERNET and that
 * the label names the plan only for an unlimited plan without premium access. The second test
 * checks that a second overdue profile replaces the earlier label. Koin is stopped after each test
 * so the next TestAppGraph can start its own graph.
 */
package app.main.events

import org.koin.core.context.stopKoin
import org.koin.core.context.GlobalContext
import org.junit.After
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.api.TestAppGraph
import app.billing.TestProducts.profile
import app.billing.TestProducts.subscription
import app.persistence.SharedPrefsPersistence
import com.quadevo.voxa.data.models.SubscriptionInterval
import com.quadevo.voxa.data.models.SubscriptionKind
import com.quadevo.voxa.data.models.SubscriptionStatus
import com.quadevo.voxa.shared.utils.bannermessages.BannerMessage.Type.NO_INTERNET
import com.quadevo.voxa.shared.utils.bannermessages.BannerMessage.Type.PAYMENT_OVERDUE
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetwork
import java.net.ServerSocket

/** MainActivity's banners: which show for the profile and the network, and in which order. */
@RunWith(AndroidJUnit4::class)
class BannerViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun bannersFollowTheSubscriptionAndTheNetworkInPriorityOrder() {
        // Nothing here reaches the backend: nobody listens on its port.
        val graph = TestAppGraph(context, ServerSocket(0).use { it.localPort })
        val prefs = SharedPrefsPersistence
        val banners = GlobalContext.get().get<BannerViewModel>()
        // Returns only the banner types, in the order the view model holds them; the !! fails the
        // test if no list has been posted yet.
        fun shown() = banners.bannersLive.value!!.map { it.type }
        // Builds a profile whose monthly subscription is OVERDUE, with hasPremiumAccess replaced;
        // the test passes null, true and false to see which of them produce the overdue banner.
        fun overdue(kind: SubscriptionKind, premium: Boolean?) = profile(
            subscription = subscription(kind, SubscriptionInterval.MONTH, SubscriptionStatus.OVERDUE)).copy(hasPremiumAccess = premium)

        // onLost is called directly with a Robolectric network instance, and idling the main
        // looper runs the posted work so NO_INTERNET is already listed at the first check.
        graph.monitor.onLost(ShadowNetwork.newInstance(1))
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(NO_INTERNET), shown())

        // An overdue payment without premium access comes first, naming an unlimited plan.
        prefs.saveUserProfile(overdue(SubscriptionKind.UNLIMITED, null))
        assertEquals(listOf(PAYMENT_OVERDUE, NO_INTERNET), shown())
        // The label is formatted with the context and compared with the string resource filled
        // with " unlimited", leading space included.
        assertEquals(context.getString(com.quadevo.voxa.R.string.banner_payment_overdue, " unlimited"),
            banners.bannersLive.value!!.first().label.format(context))
        // With premium access set to true, the overdue subscription produces no banner, which
        // leaves only NO_INTERNET.
        prefs.saveUserProfile(overdue(SubscriptionKind.BASIC, true))
        assertEquals(listOf(NO_INTERNET), shown())
        // With premium access set to false on a basic plan, the banner is back, but the plan part
        // of its text is empty.
        prefs.saveUserProfile(overdue(SubscriptionKind.BASIC, false))
        assertEquals(context.getString(com.quadevo.voxa.R.string.banner_payment_overdue, ""),
            banners.bannersLive.value!!.first().label.format(context))
        // A subscription built without the OVERDUE status removes the payment banner.
        prefs.saveUserProfile(profile(subscription = subscription(SubscriptionKind.BASIC, SubscriptionInterval.MONTH)))
        assertEquals(listOf(NO_INTERNET), shown())

        // Calling onNetworkAvailable on the view model itself, not through the monitor, is enough
        // to drop NO_INTERNET and leave an empty list.
        banners.onNetworkAvailable()
        assertEquals(emptyList<Any>(), shown())
    }

    @Test
    fun theOverdueBannerPostedAgainForAnotherPlanShowsTheNewText() {
        // Nothing here reaches the backend: nobody listens on its port.
        TestAppGraph(context, ServerSocket(0).use { it.localPort })
        val banners = GlobalContext.get().get<BannerViewModel>()
        fun overdue(kind: SubscriptionKind) = profile(
            subscription = subscription(kind, SubscriptionInterval.MONTH, SubscriptionStatus.OVERDUE)).copy(hasPremiumAccess = false)

        // The two saves follow each other with no read in between, so only the label left after
        // the second post is checked.
        SharedPrefsPersistence.saveUserProfile(overdue(SubscriptionKind.UNLIMITED))
        // Still overdue, now on a basic plan: the banner no longer names the unlimited plan.
        SharedPrefsPersistence.saveUserProfile(overdue(SubscriptionKind.BASIC))
        // single requires exactly one PAYMENT_OVERDUE entry, so a duplicate banner from the second
        // save would also fail the test.
        assertEquals(context.getString(com.quadevo.voxa.R.string.banner_payment_overdue, ""),
            banners.bannersLive.value!!.single { it.type == PAYMENT_OVERDUE }.label.format(context))
    }
}
