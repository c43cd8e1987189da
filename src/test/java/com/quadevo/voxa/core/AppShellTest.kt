/*
 * Checks what the app does around its screens once started: the update prompt chosen by
 * remote-config version codes, the overdue-payment banner's page in the page viewer, and a session
 * ended on the server. Each test signs a user up, sets up config or a subscription, launches
 * through StartedApp and polls with waitFor until the expected screen is shown. updatePrompt fills
 * FirebaseRemoteConfig.published, a map the tests share, and tearDown empties it. The class-level
 * hooks start and stop StartedApp's server once for all tests.
 */
package com.quadevo.voxa.core

import android.net.Uri
import android.view.View
import android.widget.TextView
import app.api.ApiClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.api.TestAppGraph
import app.api.TestAppGraph.Companion.waitFor
import app.persistence.SharedPrefsPersistence
import app.ui.binding.AppUpdateBindingBase
import app.ui.binding.PdfWebBinding
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.orhanobut.hawk.Hawk
import com.quadevo.voxa.R
import com.quadevo.voxa.application.ApplicationClass
import com.quadevo.voxa.core.appUpdate.AppUpdateFragment
import com.quadevo.voxa.core.pageViewer.PageViewerFragment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * What the app's shell does around the screens, from the start: the update prompt that remote
 * config asks for, and a banner's page opened signed in (with a temporary token) in the page viewer.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = ApplicationClass::class, qualifiers = "w411dp-h891dp-xhdpi")
class AppShellTest {
    /**
     * Order 0 makes this rule wrap the Compose rule, so it is set up before that rule and finished
     * after it.
     */
    @get:Rule(order = 0)
    val stateWrites = StartedApp.applyingStateWrites()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @Before
    fun install() = StartedApp.install()

    @After
    fun tearDown() {
        // Entries that updatePrompt put in the shared map would stay there, and the next test
        // could open on an update prompt.
        FirebaseRemoteConfig.published.clear()
        StartedApp.close()
    }

    /** Signs up with remote config publishing [config]; returns the update screen the start opens. */
    private fun updatePrompt(email: String, vararg config: Pair<String, Any>): Pair<MainActivity, AppUpdateBindingBase> {
        // The config is published before sign-up and launch, so it is already there when the start
        // decides on the prompt.
        FirebaseRemoteConfig.published.putAll(config)
        StartedApp.signUpByEmail(email)
        val activity = StartedApp.launch()
        waitFor("the update prompt") { StartedApp.shownFragment(activity) is AppUpdateFragment }
        // `as` binds tighter than the infix `to`, so the cast applies to the binding and the pair
        // is (activity, binding).
        return activity to (StartedApp.shownFragment(activity) as AppUpdateFragment).binding as AppUpdateBindingBase
    }

    @Test
    fun aMandatoryUpdateKeepsItsScreenAndOpensTheStore() {
        // The build is 327; the minimum version now is higher.
        val (activity, prompt) = updatePrompt("hal@example.com", "android_minimum_version_code" to 330L)
        // primaryTextView is the "later" choice the optional case shows; a mandatory update hides
        // it, and back leaves the destination unchanged.
        assertEquals(View.GONE, prompt.primaryTextView.visibility)
        activity.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.appUpdateFragment, StartedApp.shownDestination(activity))
        prompt.actionButton.performClick()
        // nextStartedActivity returns the intent the activity started from the action button: a
        // market URI for the package.
        assertEquals(Uri.parse("market://details?id=com.example.readerapp"), shadowOf(activity).nextStartedActivity.data)
    }

    @Test
    fun anOptionalUpdateCanBeDismissedForThatVersion() {
        // A latest version above the build, with no minimum raised, gives the optional form with
        // both buttons.
        val (activity, prompt) = updatePrompt("ida@example.com", "android_latest_version_code" to 331L)
        assertEquals(View.VISIBLE, prompt.primaryTextView.visibility)
        assertEquals(activity.getString(R.string.app_update_later), prompt.primaryTextView.text.toString())
        assertEquals(activity.getString(R.string.app_update_button), prompt.actionButton.text.toString())
        prompt.primaryTextView.performClick()
        waitFor("the home tab") { StartedApp.shownDestination(activity) == R.id.homeFragment }
        // Choosing later stores the published latest version, 331, under
        // latest_dismissed_update_version_code.
        assertEquals(331L, Hawk.get<Long>("latest_dismissed_update_version_code"))
    }

    @Test
    fun theOverduePaymentBannerOpensTheAccountPageSignedInAndItsBackRefreshesTheProfile() {
        StartedApp.signUpByEmail("jon@example.com")
        // The second argument gives the subscription an overdue state, which is what makes the
        // profile tab's banner list non-empty.
        TestAppGraph.subscribe("jon@example.com", "overdue")
        val activity = StartedApp.launch()
        // The banner stays off the browsing tabs; the profile tab shows it.
        waitFor("the home tab") { StartedApp.shownDestination(activity) == R.id.homeFragment }
        activity.binding.mainBottomNav.selectedItemId = R.id.dest_profile_graph
        val banners = activity.binding.recyclerView
        waitFor("the banner") { banners.childCount > 0 }
        banners.getChildAt(0).performClick()
        waitFor("the page viewer") { StartedApp.shownFragment(activity) is PageViewerFragment }
        val web = ((StartedApp.shownFragment(activity) as PageViewerFragment).binding as PdfWebBinding).webView
        // lastLoadedUrl stays null until the web view is asked to load, so this waits until the
        // viewer has built its URL.
        waitFor("the page") { shadowOf(web).lastLoadedUrl != null }
        val page = Uri.parse(shadowOf(web).lastLoadedUrl)
        // The page's user query parameter must equal the stored profile's id.
        assertEquals(SharedPrefsPersistence.getUserProfile()!!.id, page.getQueryParameter("user"))
        // The page's token is a session of the user's at the stand-in.
        assertEquals(200, StartedApp.sessionStatus(page.getQueryParameter("token")))

        // Paid on the page: its back fetches the profile again, two seconds on, then leaves it.
        TestAppGraph.subscribe("jon@example.com")
        ((StartedApp.shownFragment(activity) as PageViewerFragment).binding as PdfWebBinding).toolbarBinding.leftIcon.performClick()
        // Advancing the main looper's clock runs the delayed refresh; without it the banner list
        // could still hold the overdue item.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        waitFor("the profile") { StartedApp.shownDestination(activity) == R.id.myProfileFragment }
        // The refetched profile has a subscription without the overdue state, so no banner is
        // left.
        assertEquals(0, activity.bannerDelegate.itemCount)
    }

    @Test
    fun aSessionTheServerEndedRestartsTheAppOnTheStartScreenWithItsMessage() {
        StartedApp.signUpByEmail("kay@example.com")
        val activity = StartedApp.launch()
        waitFor("the home tab") { StartedApp.shownDestination(activity) == R.id.homeFragment }
        // The session ends on the server (signed out elsewhere): the next call can't refresh it.
        val client = GlobalContext.get().get<ApiClient>()
        // logout ends the session on the server; the profile call after it then fails, and
        // runCatching keeps that failure from ending the test.
        runBlocking { client.voxaService.logout() }
        runCatching { runBlocking { client.searchService.getCurrentProfile() } }
        // MainActivity reads the forced logout as it resumes.
        StartedApp.launched!!.pause().resume()
        // The checks after this read from the restarted activity, not the first one.
        val restarted = StartedApp.restart(activity)
        assertFalse(SharedPrefsPersistence.isLoggedIn())
        waitFor("the start screen's message") {
            // Each step of the chain is null-safe, so the condition stays false until a showing
            // dialog has a message view whose text equals the string.
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString() ==
                restarted.getString(R.string.unable_to_stay_logged_in_text)
        }
        assertEquals(R.id.startFragment, StartedApp.shownDestination(restarted))
    }

    companion object {
        /**
         * Runs once before all tests of the class; stopStandIn runs once after them.
         */
        @BeforeClass
        @JvmStatic
        fun startStandIn() = StartedApp.startStandIn()

        @AfterClass
        @JvmStatic
        fun stopStandIn() = StartedApp.stopStandIn()
    }
}
