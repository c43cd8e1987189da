/*
 * Robolectric cases of what MainActivity shows first: the start screen when signed out, the home
 * tab when a session is already stored, and the store and language picked from the IP country. The
 * native graphics mode lets screenshot draw real pixels from the decor view into a PNG per case.
 * Setup is as in the other started-app tests, except that no network is up unless a case calls
 * networkAvailable, as the IP case does.
 */
package com.quadevo.voxa.core

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.appcompat.app.AppCompatDelegate
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.locale2.StoreLocaleManager
import app.network.IpAddressFetcher
import com.orhanobut.hawk.Hawk
import app.api.TestAppGraph.Companion.waitFor
import app.usecase.SocialMediaLoginUseCase
import com.google.android.gms.auth.api.signin.GoogleSignInStandIn
import com.quadevo.voxa.R
import com.quadevo.voxa.application.ApplicationClass
import com.quadevo.voxa.core.start.StartAuthenticationBottomSheetMode.REGISTER
import com.quadevo.voxa.core.start.StartViewModel.SocialMediaPlatforms
import com.quadevo.voxa.data.models.SocialMediaAuthRequest
import com.quadevo.voxa.data.models.UseCaseResult
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start, as Android starts the app (ApplicationClass, then MainActivity) against the backend
 * stand-in. Each case saves what the app shows under target/screenshots (the README's start
 * command).
 */
@RunWith(AndroidJUnit4::class)
@Config(application = ApplicationClass::class, qualifiers = "w411dp-h891dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    @get:Rule(order = 0)
    val stateWrites = StartedApp.applyingStateWrites()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    /**
     * Grants permissions, creates the manifest's providers and binds PlayerService; it must run
     * before launch() so the activity finds them.
     */
    @Before
    fun install() = StartedApp.install()

    /**
     * Ends the activity, drains the main looper and stops Koin even when ending the activity
     * throws.
     */
    @After
    fun tearDown() = StartedApp.close()

    /** Saves what the activity shows as target/screenshots/NAME.png. */
    private fun screenshot(activity: MainActivity, name: String) {
        // Pending recompositions and layouts finish first; otherwise the bitmap could hold a
        // half-drawn frame.
        compose.waitForIdle()
        val view = activity.window.decorView
        // With the xhdpi qualifier (scale 2) the 411dp by 891dp display is 822 by 1782 pixels,
        // which sizes the bitmap.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The path is relative to the working directory; mkdirs does nothing if the folder exists.
        File("target/screenshots").mkdirs()
        // PNG is lossless, so the quality argument of 100 has no effect; use closes the file
        // stream.
        File("target/screenshots/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun shownDestination(activity: MainActivity) = StartedApp.shownDestination(activity)

    @Test
    fun loggedOutItShowsTheStartScreenWithTheSignInChoices() {
        // No sign-up comes first, so no session is stored and the start screen is expected.
        val activity = StartedApp.launch()
        screenshot(activity, "start")
        assertEquals(R.id.startFragment, shownDestination(activity))
        compose.onNodeWithText(activity.getString(R.string.start_register)).assertExists()
        compose.onNodeWithText(activity.getString(R.string.start_login)).assertExists()
        // The login sheet (LoginSheetState): its title and platforms, in the first commit's order.
        compose.clickWhenShown(activity.getString(R.string.start_login))
        compose.onNodeWithText(activity.getString(R.string.start_login_title)).assertExists()
        val choices = listOf(R.string.start_continue_with_google, R.string.start_continue_with_apple,
            R.string.start_continue_with_facebook, R.string.start_continue_with_email).map { activity.getString(it) }
        // Keeps, in semantics-tree order, only the clickable nodes whose joined text is one of the
        // four choices, so a missing, duplicated or reordered platform fails while other buttons
        // are ignored.
        assertEquals(choices, compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }.filter { it in choices })
    }

    @Test
    fun withASessionStoredItShowsTheHomeTab() {
        // Set before idToken() so the token it makes names this subject and e-mail.
        GoogleSignInStandIn.subject = "reader-start"
        GoogleSignInStandIn.email = "reader-start@example.com"
        val request = SocialMediaAuthRequest(SocialMediaPlatforms.GOOGLE, REGISTER, GoogleSignInStandIn.idToken())
        // The social login runs through Koin's use case before any activity exists, storing the
        // session that launch() then finds.
        val result = runBlocking { GlobalContext.get().get<SocialMediaLoginUseCase>().execute(request) }
        // The result's text becomes the failure message, showing an error result's details.
        assertTrue(result.toString(), result is UseCaseResult.Success)

        val activity = StartedApp.launch()
        waitFor("the home tab") { shownDestination(activity) == R.id.homeFragment }
        screenshot(activity, "home")
        assertEquals(View.VISIBLE, activity.binding.mainBottomNav.visibility)
        // The bottom navigation switches to another tab's graph.
        activity.binding.mainBottomNav.selectedItemId = R.id.dest_deep_link_pages_graph
        waitFor("the categories tab") { shownDestination(activity) == R.id.categoriesFragment }
    }

    /**
     * Logged out on a device whose locales and network operator name no supported country, the start
     * screen takes the store and the language from the IP country: the device's address, once
     * the network is up, goes to the stand-in's lookup (a private address gives RO).
     */
    @Test
    fun theStoreAndLanguageComeFromTheIpCountry() {
        val koin = GlobalContext.get()
        val fetcher = koin.get<IpAddressFetcher>()
        // Also calls the callbacks the app registered and routes the API host's plain socket
        // through the local SOCKS proxy.
        StartedApp.networkAvailable()
        // The address is known before launch(), so the start screen's country lookup has something
        // to send.
        waitFor("the device's address") { fetcher.ipAddress != null }
        StartedApp.launch()
        waitFor("the IP country") { Hawk.get<String?>("country_code_from_ip") == "RO" }
        waitFor("the store") { koin.get<StoreLocaleManager>().storeCode == "ro" }
        // The application locale list must be exactly Romanian, with no other tags.
        assertEquals("ro", AppCompatDelegate.getApplicationLocales().toLanguageTags())
    }

    companion object {
        /**
         * Runs once for the class; stopStandIn clears the Welrezo setting and destroys the
         * process.
         */
        @BeforeClass
        @JvmStatic
        fun startStandIn() = StartedApp.startStandIn()

        @AfterClass
        @JvmStatic
        fun stopStandIn() = StartedApp.stopStandIn()
    }
}
