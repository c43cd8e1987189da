package com.quadevo.voxa.core

import android.content.Intent
import android.net.Uri
import android.view.ViewTreeObserver
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.navigation.fragment.NavHostFragment
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.api.TestAppGraph.Companion.waitFor
import app.ui.binding2.OnboardingBinding
import com.quadevo.voxa.R
import com.quadevo.voxa.application.ApplicationClass
import com.quadevo.voxa.core.categories.page.CategoryPageFragment
import com.quadevo.voxa.core.search.SearchFragment
import com.quadevo.voxa.data.models.ContentSection
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/**
 * A signed-in user browses from the start: tab choices through the bottom bar, search results over more than one page, a category's
 * link handed to the running activity (SectionsTest opens a category page from its tab).
 */
@RunWith(AndroidJUnit4::class)
@Config(application = ApplicationClass::class, qualifiers = "w411dp-h891dp-xhdpi")
// StartTest's sandbox: in the other one, a test that ends with a Compose dispatch queued leaves
// Compose's UI dispatcher stalled (Robolectric drops the queue), which no later Compose rule survives.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BrowseFromTheStartTest {
    @get:Rule(order = 0)
    val stateWrites = StartedApp.applyingStateWrites()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @Before
    fun install() = StartedApp.install()

    @After
    fun tearDown() = StartedApp.close()

    private fun onTab(activity: MainActivity, tab: Int, destination: Int) {
        activity.binding.mainBottomNav.selectedItemId = tab
        waitFor("the tab") { StartedApp.shownDestination(activity) == destination }
    }

    /** The category page's sections once loaded, by title. */
    private fun sectionsOf(activity: MainActivity): List<String?> {
        waitFor("the category page") { StartedApp.shownFragment(activity) is CategoryPageFragment }
        val page = (StartedApp.shownFragment(activity) as CategoryPageFragment).getViewModel()
        waitFor("the sections") { page.sectionsState.items() != null }
        return page.sectionsState.items()!!.map { (it as ContentSection).title }
    }

    /** The tags of the tab hosts on screen. */
    private fun hostsShown(activity: MainActivity) =
        activity.supportFragmentManager.fragments.filter { it is NavHostFragment && it.view?.isShown == true }.map { it.tag }

    @Test
    fun backOrHomeLeavesOnlyHomeOnScreenAndAnyTabOpensNext() {
        StartedApp.signUpByEmail("tabs.reader@example.com")
        val activity = StartedApp.launch()
        waitFor("the home tab") { StartedApp.shownDestination(activity) == R.id.homeFragment }
        onTab(activity, R.id.dest_nav_my_library_fragment, R.id.myLibraryRootFragment)
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor("home") { StartedApp.shownDestination(activity) == R.id.homeFragment }
        assertEquals(listOf("bottomNavigation#0"), hostsShown(activity))
        onTab(activity, R.id.searchFragment, R.id.searchScreenFragment)
        onTab(activity, R.id.dest_home_graph, R.id.homeFragment)
        assertEquals(listOf("bottomNavigation#0"), hostsShown(activity))
        onTab(activity, R.id.searchFragment, R.id.searchScreenFragment)
        assertEquals(listOf("bottomNavigation#2"), hostsShown(activity))
    }

    @Test
    fun searchResultsOverTwoPagesStay() {
        StartedApp.signUpByEmail("search.reader@example.com")
        val activity = StartedApp.launch()
        onTab(activity, R.id.searchFragment, R.id.searchScreenFragment)
        val search = StartedApp.shownFragment(activity) as SearchFragment
        val results = search.getViewModel()
        (search.binding as OnboardingBinding).inputField.setText("lighthouse")
        // The list asks for the next page (empty) while the first (one result) is on its way.
        results.loadPage(2)
        waitFor("both pages") {
            compose.waitForIdle()
            results.loading.value == false && !results.paginationState.hasNextPage() && results.items?.size == 1
        }
        compose.onNodeWithText("The Lighthouse Keeper", substring = true).assertExists()
    }

    /** The window's global-layout listeners (Android keeps them in a list of its own). */
    private fun layoutListeners(activity: MainActivity): Int {
        ShadowLooper.idleMainLooper()
        val listeners = ViewTreeObserver::class.java.getDeclaredField("mOnGlobalLayoutListeners").apply { isAccessible = true }
            .get(activity.window.decorView.viewTreeObserver)!!
        return listeners.javaClass.getDeclaredMethod("size").apply { isAccessible = true }.invoke(listeners) as Int
    }

    @Test
    fun theSearchScreenShownAgainWatchesTheKeyboardOnlyOnce() {
        StartedApp.signUpByEmail("keyboard.reader@example.com")
        val activity = StartedApp.launch()
        waitFor("the home tab") { StartedApp.shownDestination(activity) == R.id.homeFragment }
        onTab(activity, R.id.searchFragment, R.id.searchScreenFragment)
        val shown = layoutListeners(activity)
        // Another tab takes the search screen's view down; back on its tab it makes a new one.
        onTab(activity, R.id.dest_home_graph, R.id.homeFragment)
        onTab(activity, R.id.searchFragment, R.id.searchScreenFragment)
        assertEquals(shown, layoutListeners(activity))
    }

    @Test
    fun aCategoryLinkHandedToTheRunningAppOpensItsPage() {
        StartedApp.signUpByEmail("link.reader@example.com")
        val activity = StartedApp.launch()
        waitFor("the home tab") { StartedApp.shownDestination(activity) == R.id.homeFragment }
        StartedApp.launched!!.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://brand-ro.example/category/science")))
        waitFor("Science's page") { StartedApp.shownDestination(activity) == R.id.categoryPageFragment }
        assertEquals(listOf("Space"), sectionsOf(activity))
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
