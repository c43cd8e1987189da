package com.quadevo.voxa.core

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.api.TestAppGraph.Companion.waitFor
import com.quadevo.voxa.R
import com.quadevo.voxa.application.ApplicationClass
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * My Library from the app's start: the root (started titles, the filter cards with their counts)
 * and the lists its cards open, with their tabs, sort, item menus and empty states.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = ApplicationClass::class, qualifiers = "w411dp-h891dp-xhdpi")
class MyLibraryTest {
    @get:Rule(order = 0)
    val stateWrites = StartedApp.applyingStateWrites()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @Before
    fun install() = StartedApp.install()

    @After
    fun tearDown() = StartedApp.close()

    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun openMyLibrary(): MainActivity {
        val activity = StartedApp.launch()
        waitFor("the home tab") { StartedApp.shownDestination(activity) == R.id.homeFragment }
        activity.binding.mainBottomNav.selectedItemId = R.id.dest_nav_my_library_fragment
        waitFor("My Library") { StartedApp.shownDestination(activity) == R.id.myLibraryRootFragment && shows("My Library") }
        return activity
    }

    @Test
    fun aNewUsersLibraryShowsTheEmptyStates() {
        StartedApp.signUpByEmail("empty-library@example.org")
        val activity = openMyLibrary()
        waitFor("the root's empty state") { shows("Nothing started yet") }

        compose.onNodeWithText("Finished").performClick()
        waitFor("the finished list") { StartedApp.shownDestination(activity) == R.id.dest_nav_my_library_fragment_items }
        waitFor("its empty state") { shows("Nothing finished yet") }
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
