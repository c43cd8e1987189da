package com.quadevo.voxa.core

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.api.TestAppGraph.Companion.waitFor
import app.cache.VolatileMemoryCache
import app.ui.binding2.FormBinding
import app.usecase.LogoutUseCase
import com.quadevo.voxa.R
import com.quadevo.voxa.application.ApplicationClass
import com.quadevo.voxa.core.myprofile.auth.authByEmail.AuthByEmailFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Links and notifications that open the app: logged out they wait for the sign-in, signed in they
 * open on the deep-link tab (the categories tab, dest_deep_link_pages_graph).
 */
@RunWith(AndroidJUnit4::class)
@Config(application = ApplicationClass::class, qualifiers = "w411dp-h891dp-xhdpi")
// StartTest's sandbox (see OnboardingFromTheStartTest): the start screen is Compose.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DeepLinksTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun install() = StartedApp.install()

    @After
    fun tearDown() = StartedApp.close()

    private fun click(text: String) {
        waitFor(text) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(text).performClick()
    }

    @Test
    fun aLinkOpenedLoggedOutWaitsForTheSignInAndTheDeepLinkTab() {
        StartedApp.signUpByEmail("link.later@example.com")
        runBlocking { GlobalContext.get().get<LogoutUseCase>().execute(false) }
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://brand-ro.example/category/science"))
        // Logged out, the link is kept and the app starts again with a plain intent.
        val opened = Robolectric.buildActivity(MainActivity::class.java, link).create()
        assertTrue(opened.get().isFinishing)
        val restart = shadowOf(opened.get()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        assertNull(restart.action)
        opened.destroy()
        assertEquals(link, GlobalContext.get().get<VolatileMemoryCache>().deepLinkIntent)

        val activity = StartedApp.launch()
        click(activity.getString(R.string.start_login))
        click(activity.getString(R.string.start_continue_with_email))
        waitFor("the e-mail form") { StartedApp.shownFragment(activity) is AuthByEmailFragment }
        val form = (StartedApp.shownFragment(activity) as AuthByEmailFragment).binding as FormBinding
        form.nameField.etText = "link.later@example.com"
        form.emailField.etText = "Secret123!"
        form.actionButton.performClick()
        waitFor("home") { StartedApp.shownDestination(activity) == R.id.homeFragment }
        activity.binding.mainBottomNav.selectedItemId = R.id.dest_deep_link_pages_graph
        waitFor("Science's page") { StartedApp.shownDestination(activity) == R.id.categoryPageFragment }
        assertNull(GlobalContext.get().get<VolatileMemoryCache>().deepLinkIntent)
    }

    @Test
    fun aNotificationTappedSignedInOpensOnTheDeepLinkTab() {
        StartedApp.signUpByEmail("notified@example.com")
        val activity = StartedApp.launch()
        waitFor("home") { StartedApp.shownDestination(activity) == R.id.homeFragment }
        StartedApp.launched!!.newIntent(Intent(activity, MainActivity::class.java)
            .putExtra("resource_type", "CATEGORY").putExtra("slug", "science"))
        waitFor("Science's page") { StartedApp.shownDestination(activity) == R.id.categoryPageFragment }
        assertEquals(R.id.dest_deep_link_pages_graph, activity.binding.mainBottomNav.selectedItemId)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() = StartedApp.startStandIn()

        @AfterClass
        @JvmStatic
        fun stopStandIn() = StartedApp.stopStandIn()
    }
}
