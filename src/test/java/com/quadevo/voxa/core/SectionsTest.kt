package com.quadevo.voxa.core

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.api.TestAppGraph.Companion.waitFor
import app.compose.player.ContentItemListState
import app.ui.binding2.FormHeaderBinding
import coil.imageLoader
import com.quadevo.voxa.R
import com.quadevo.voxa.application.ApplicationClass
import com.quadevo.voxa.core.listFragment.ListFragment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * The home feed and a category page, drawn from the backend stand-in's sections by the feed's
 * composables (ContentSectionBlock): titles, covers and a section's see-all.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = ApplicationClass::class, qualifiers = "w411dp-h891dp-xhdpi")
class SectionsTest {
    /**
     * Order 0 puts the global write observer in place before the compose rule starts, so state set
     * from callbacks outside composition is applied and the waitFor conditions below can settle.
     */
    @get:Rule(order = 0)
    val stateWrites = StartedApp.applyingStateWrites()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @Before
    fun install() {
        StartedApp.install()
        // Coil asks for the internet capability before loading, so without this the cover wait
        // below would never succeed.
        StartedApp.online()
    }

    @After
    fun tearDown() = StartedApp.close()

    /**
     * True when at least one node carries the text; unlike onNodeWithText it neither fails on zero
     * matches nor on several.
     */
    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun theHomeTabShowsTheSectionsWithCoversAndASeeAllOpensTheSectionsListInTheOrderItsSortMenuPicks() {
        StartedApp.signUpByEmail("feed@example.org")
        val activity = StartedApp.launch()
        waitFor("the home tab's sections") { shows("Staff picks") && shows("Free to start") }
        // A key in Coil's memory cache whose URL contains the item image path shows that at least
        // one cover was fetched and decoded.
        waitFor("a cover from the stand-in") {
            activity.imageLoader.memoryCache!!.keys.any { it.key.contains("/media/images/item-") }
        }

        // Each section has its own see-all with the same text, so onFirst picks the topmost one.
        compose.onAllNodesWithText(activity.getString(R.string.home_section_see_all)).onFirst().performClick()
        // The activity's primary navigation fragment is the shown tab's host; its child manager's
        // primary fragment is the screen on top.
        val host = activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment
        waitFor("the list screen") { host.childFragmentManager.primaryNavigationFragment is ListFragment }
        assertEquals(R.id.listFragment, StartedApp.shownDestination(activity))
        val list = host.childFragmentManager.primaryNavigationFragment as ListFragment
        // Re-reads the state on every call; until the list has loaded, contentList is not a
        // ContentItemListState and this yields an empty list, which the next wait polls past.
        val items = { (list.getListViewModel().contentList as? ContentItemListState)?.items.orEmpty() }
        waitFor("the section's titles") { items().isNotEmpty() }
        // Compared as a set because the order depends on the sort in force.
        assertEquals(setOf("The Lighthouse Keeper", "The Quiet Harbour", "Harbour Nights", "Orbit for Beginners"),
            items().map { it.contentItem.title }.toSet())

        // The toolbar's sort button opens the menu; its "Title" row (ClickDispatcher kind 2) sorts the list again.
        val titles = { items().map { it.contentItem.title } }
        // The loaded order must not already be alphabetical, or the final check would pass without
        // the sort running; sorted it reads Harbour Nights, Orbit for Beginners, The Lighthouse
        // Keeper, The Quiet Harbour.
        assertNotEquals(titles().sorted(), titles())
        (list.binding as FormHeaderBinding).toolbar.rightIconView.performClick()
        waitFor("the sort menu") { list.sortMenu.isShowing }
        val rows = list.sortMenu.contentView.findViewById<RecyclerView>(R.id.sort_options_rv)!!
        // The RecyclerView lays out its rows after the popup shows, so childCount stays below 3
        // until then.
        waitFor("its rows") { rows.childCount == 3 }
        (0 until rows.childCount).map { rows.getChildAt(it) as TextView }
            .single { it.text == activity.getString(R.string.sort_title) }.performClick()
        // The size check keeps an emptied list during reloading, which equals its own sorted copy,
        // from passing early.
        waitFor("the titles in order") { !list.sortMenu.isShowing && titles().size == 4 && titles() == titles().sorted() }
    }

    @Test
    fun aCategoryPageShowsItsSubcategorySections() {
        StartedApp.signUpByEmail("pages@example.org")
        val activity = StartedApp.launch()
        waitFor("the home tab") { StartedApp.shownDestination(activity) == R.id.homeFragment }
        activity.binding.mainBottomNav.selectedItemId = R.id.dest_deep_link_pages_graph
        waitFor("the categories") { StartedApp.shownDestination(activity) == R.id.categoriesFragment && shows("Science") }

        compose.onNodeWithText("Fiction").performClick()
        waitFor("the category page") { StartedApp.shownDestination(activity) == R.id.categoryPageFragment }
        waitFor("its subcategory sections") { shows("Mystery") && shows("Fantasy") }
        // The same title appears on the home feed; here it must come from one of the category's
        // subcategory sections.
        compose.onNodeWithText("The Lighthouse Keeper").assertExists()
    }

    @Test
    fun anAuthorsLinkedListShowsItsDescriptionOnceItHasLoaded() {
        StartedApp.signUpByEmail("linked.section@example.org")
        val activity = StartedApp.launch()
        waitFor("the home tab") { StartedApp.shownDestination(activity) == R.id.homeFragment }
        // newIntent hands the link to the already resumed activity, as Android does when a link is
        // opened while the app is in front.
        StartedApp.launched!!.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://brand-ro.example/authors/ana-marin")))
        waitFor("the section's list") { StartedApp.shownFragment(activity) is ListFragment }
        // The link names only the slug: the name and description come from the stand-in after the screen is bound.
        val description = ((StartedApp.shownFragment(activity) as ListFragment).binding as FormHeaderBinding).title
        waitFor("its description") { description.text.toString() == "RO" }
        assertEquals(View.VISIBLE, description.visibility)
    }

    companion object {
        /**
         * Runs once before any case of the class; the proxy and trust-store properties it sets
         * serve every case, and stopStandIn destroys the process afterwards.
         */
        @BeforeClass
        @JvmStatic
        fun startStandIn() = StartedApp.startStandIn()

        @AfterClass
        @JvmStatic
        fun stopStandIn() = StartedApp.stopStandIn()
    }
}
