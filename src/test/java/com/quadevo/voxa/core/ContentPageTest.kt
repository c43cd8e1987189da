package com.quadevo.voxa.core

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.api.TestAppGraph.Companion.waitFor
import app.contentpage.ContentPageFragment
import app.audiobook.PlayerFragment2
import app.content.detail.SeriesFragment
import contentdetail.ContentPageComposeFragment
import com.quadevo.voxa.R
import com.quadevo.voxa.application.ApplicationClass
import com.quadevo.voxa.core.contentPage.container.ContentPageContainerFragment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * The content page, opened from the home feed of a signed-in start: each kind of title shows the
 * stand-in's data, and the jobs that start from the page.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = ApplicationClass::class, qualifiers = "w411dp-h891dp-xhdpi")
class ContentPageTest {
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

    private fun shows(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    /** Taps the cover right above [title] in a row of titles (the cover carries no text of its own). */
    private fun clickCardOf(title: String) {
        fun cover(): Int {
            val label = compose.onAllNodesWithText(title).onFirst().fetchSemanticsNode().boundsInRoot
            return compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().indexOfFirst {
                val b = it.boundsInRoot
                b.left <= label.center.x && label.center.x <= b.right && b.bottom in label.top - 40..label.top + 1
            }
        }
        waitFor("$title's cover") { cover() >= 0 }
        compose.onAllNodes(hasClickAction())[cover()].performClick()
    }

    /** Signs [email] up, starts the app and taps [title]'s card on the home feed: its page. */
    private fun openFromHome(email: String, title: String): ContentPageFragment {
        StartedApp.signUpByEmail(email)
        val activity = StartedApp.launch()
        waitFor("the home feed") { shows(title) }
        clickCardOf(title)
        waitFor("the content page") { StartedApp.shownFragment(activity) is ContentPageContainerFragment }
        assertEquals(R.id.contentPageContainerFragment, StartedApp.shownDestination(activity))
        val container = StartedApp.shownFragment(activity) as ContentPageContainerFragment
        waitFor("the page") { container.childFragmentManager.fragments.isNotEmpty() }
        return container.childFragmentManager.fragments.single() as ContentPageFragment
    }

    @Test
    fun anAudiobookFromTheHomeFeedShowsItsPage() {
        val page = openFromHome("audiobook@example.org", "The Lighthouse Keeper")
        assertTrue(page is PlayerFragment2)
        waitFor("its page") { shows("A keeper finds a letter") && shows("Ana Marin") && shows("Eva Lind") }
    }

    @Test
    fun anEbookFromTheHomeFeedShowsItsPage() {
        val page = openFromHome("ebook@example.org", "The Quiet Harbour")
        assertTrue(page is ContentPageComposeFragment)
        waitFor("its page") { shows("A detective returns to the town") && shows("Ana Marin") }
    }

    @Test
    fun aSeriesFromTheHomeFeedShowsItsPageWithItsEpisodes() {
        val page = openFromHome("series@example.org", "Harbour Nights")
        assertTrue(page is SeriesFragment)
        waitFor("its page") { shows("A radio mystery") && shows("Tom Reed") && shows("Harbour Nights 3: Dawn") }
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
