package com.quadevo.voxa.core.player

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.api.TestAppGraph
import app.api.TestAppGraph.Companion.waitFor
import app.contentpage.ContentPageViewModel
import app.audiobook.AudiobookContentPageViewModel
import com.quadevo.voxa.application.ApplicationClass
import com.quadevo.voxa.core.MainActivity
import com.quadevo.voxa.core.StartedApp
import com.quadevo.voxa.core.applyingStateWrites
import com.quadevo.voxa.core.contentPage.container.ContentPageContainerFragment
import com.quadevo.voxa.core.online
import com.quadevo.voxa.core.player.playerservice.PlayerService
import app.contentpage.ContentPageFragment
import androidx.navigation.fragment.NavHostFragment
import com.quadevo.voxa.R
import com.quadevo.voxa.core.player.player.PlayerFragment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The audiobook player from the start: a paying user opens an audiobook from the home feed and
 * taps its play button; the player service plays the stand-in's chapters.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = ApplicationClass::class, qualifiers = "w411dp-h891dp-xhdpi")
class PlayerTest {
    @get:Rule(order = 0)
    val stateWrites = StartedApp.applyingStateWrites()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @Before
    fun install() {
        StartedApp.install()
        StartedApp.online()
    }

    @After
    fun tearDown() = StartedApp.close()

    private lateinit var activity: MainActivity

    private fun shows(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    /** A paying [email] opens "The Lighthouse Keeper" from the home feed and taps play: the intent that starts the player service. */
    private fun play(email: String): android.content.Intent {
        StartedApp.signUpByEmail(email)
        TestAppGraph.subscribe(email)
        // The device already exempts the app from battery optimization (no prompt before playing).
        val power = RuntimeEnvironment.getApplication().getSystemService(android.os.PowerManager::class.java)
        shadowOf(power).setIgnoringBatteryOptimizations(RuntimeEnvironment.getApplication().packageName, true)
        activity = StartedApp.launch()
        val title = "The Lighthouse Keeper"
        waitFor("the home feed") { shows(title) }
        fun cover(): Int {
            val label = compose.onAllNodesWithText(title).onFirst().fetchSemanticsNode().boundsInRoot
            return compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().indexOfFirst {
                it.boundsInRoot.left <= label.center.x && label.center.x <= it.boundsInRoot.right && it.boundsInRoot.bottom in label.top - 40..label.top + 1
            }
        }
        waitFor("its cover") { cover() >= 0 }
        compose.onAllNodes(hasClickAction())[cover()].performClick()
        waitFor("the content page") { StartedApp.shownFragment(activity) is ContentPageContainerFragment }
        val container = StartedApp.shownFragment(activity) as ContentPageContainerFragment
        waitFor("the page") { container.childFragmentManager.fragments.isNotEmpty() }
        val viewModel = (container.childFragmentManager.fragments.single() as ContentPageFragment).baseViewModel as ContentPageViewModel
        fun button() = viewModel.primaryButton.value?.text?.format(activity).orEmpty()
        waitFor("the play button") { viewModel.loadingState.value == false && !(viewModel as AudiobookContentPageViewModel).isLoading.get() && button() == activity.getString(com.quadevo.voxa.R.string.audiobook_cta_listen) }
        compose.onAllNodes(hasText(button()) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).onFirst()
            .performScrollTo().performClick()
        // Robolectric records the service's start intent.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var started: android.content.Intent? = null
        waitFor("the player service started") {
            started = started ?: generateSequence { app.nextStartedService }.firstOrNull { it.component?.className == PlayerService::class.java.name && it.getStringExtra("content_item_id") != null }
            started != null
        }
        return started!!
    }

    @Test
    fun playOpensThePlayerScreenAndStartsThePlayerServiceForTheTitle() {
        val start = play("player@example.org")
        assertEquals("101", start.getStringExtra("content_item_id"))
        // The player screen: PlayerFragment in the player dialog's graph.
        waitFor("the player dialog") { activity.activeDialog?.isAdded == true }
        val dialog = activity.activeDialog!!
        val host = dialog.childFragmentManager.findFragmentById(R.id.nav_host_container2) as NavHostFragment
        waitFor("the player screen") { host.childFragmentManager.primaryNavigationFragment is PlayerFragment }
    }

    companion object {
        @BeforeClass @JvmStatic
        fun startStandIn() = StartedApp.startStandIn()

        @AfterClass @JvmStatic
        fun stopStandIn() = StartedApp.stopStandIn()
    }
}
