/*
 * Runs SubscriptionDetailsViewModel from the Koin graph against a backend process started fresh
 * for each test. It covers a subscription set to cancel at period end and the reactivation of that
 * subscription. Before the view model exists, the test signs a user up through the graph's social
 * login, subscribes that email and cancels at the backend. It then polls uiState, runs the
 * positive button's runnable and polls again. Each button's action is read from the second half of
 * its text pair, so a null action means the button has no action attached.
 */
package app.myaccount

import org.koin.core.context.GlobalContext
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.api.TestAppGraph
import app.api.TestAppGraph.Companion.waitFor
import app.network.StringResource
import app.persistence.SharedPrefsPersistence
import app.ui.fragment.AlertDialogConfig
import com.google.android.gms.auth.api.signin.GoogleSignInStandIn
import com.quadevo.voxa.R
import com.quadevo.voxa.core.myprofile.myAccount.SubscriptionDetailsButtonAction
import com.quadevo.voxa.core.start.StartAuthenticationBottomSheetMode
import com.quadevo.voxa.core.start.StartViewModel.SocialMediaPlatforms
import com.quadevo.voxa.data.models.SocialMediaAuthRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin

/** My account's subscription details against the backend stand-in's subscription state. */
@RunWith(AndroidJUnit4::class)
class SubscriptionDetailsViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The backend process; tearDown destroys it after Koin has been stopped.
     */
    private lateinit var server: Process
    private lateinit var graph: TestAppGraph

    @Before
    fun setUp() {
        // startStandIn returns the started process together with the port it serves, and the graph
        // is pointed at that port.
        val (process, port) = TestAppGraph.startStandIn()
        server = process
        graph = TestAppGraph(context, port)
    }

    @After
    fun tearDown() {
        stopKoin()
        server.destroy()
    }

    /**
     * The action is the second element of the runnable's text pair; both a null text and a null
     * second element give null.
     */
    private fun ButtonActionRunnable.action() = text?.second

    @Test
    fun aPlanSetToCancelIsReactivatedFromItsButton() {
        val request = SocialMediaAuthRequest(SocialMediaPlatforms.GOOGLE, StartAuthenticationBottomSheetMode.REGISTER,
            GoogleSignInStandIn.idToken())
        // These calls finish before the view model is created, so its first refresh already sees a
        // subscription set to cancel.
        runBlocking {
            graph.socialLogin.execute(request)
            TestAppGraph.subscribe(GoogleSignInStandIn.email)
            graph.client.searchService.cancelSubscription()
        }
        val details = GlobalContext.get().get<SubscriptionDetailsViewModel>()
        val events = mutableListOf<Any?>()
        // observeForever collects every event without a lifecycle owner, and the reactivation is
        // expected to produce exactly one event.
        details.events.observeForever { events += it }
        fun state() = details.uiState.value as SubscriptionDetailsState?

        // Set to cancel: no renewal and no modify, but a reactivation of the web (Stripe) plan.
        details.onRefresh()
        // The refresh loads asynchronously, so the test polls until the positive button carries an
        // action.
        waitFor("the cancelled plan") { state()?.positiveButtonClick?.let { (it as ButtonActionRunnable).action() } != null }
        val cancelled = state()!!
        assertEquals(SubscriptionDetailsButtonAction.REACTIVATE_STRIPE_SUBSCRIPTION,
            (cancelled.positiveButtonClick as ButtonActionRunnable).action())
        assertNull(cancelled.negativeButtonText)
        assertNull(cancelled.field2)
        assertNotNull(cancelled.field1.subtitle)

        // Reactivated at the backend: the user is told, and the plan renews and can be modified again.
        cancelled.positiveButtonClick.run()
        waitFor("the reactivated plan") { state()?.negativeButtonText != null }
        val title = (events.single() as AlertDialogConfig).title
        assertEquals(StringResource(R.string.alert_subscription_restored), title)
        val renewing = state()!!
        assertNull((renewing.positiveButtonClick as ButtonActionRunnable).action())
        assertEquals(SubscriptionDetailsButtonAction.MODIFY_SUBSCRIPTION, (renewing.negativeButtonClick as ButtonActionRunnable).action())
        assertNotNull(renewing.field2)
        // The saved profile is updated as well, so cancelAtPeriodEnd is false in local storage and
        // not only in the UI state.
        assertEquals(false, SharedPrefsPersistence.getUserProfile()!!.subscription!!.cancelAtPeriodEnd)
    }
}
