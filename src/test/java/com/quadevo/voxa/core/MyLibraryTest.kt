package com.quadevo.voxa.core

import android.content.DialogInterface
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.api.TestAppGraph.Companion.waitFor
import app.compose.player.ContentItemListState
import app.data.content.ContentRepository
import app.library.StartedLibraryViewModel
import app.library.ui.LibraryFragment
import app.library.ui.LibraryListViewModel
import app.offline.OfflineMetadataRepository
import app.usecase.InvalidateContentUseCase
import androidx.lifecycle.lifecycleScope
import com.quadevo.voxa.R
import com.quadevo.voxa.application.ApplicationClass
import com.quadevo.voxa.data.models.AddFavoriteRequest
import com.quadevo.voxa.data.models.AddFavoriteRequestWrapper
import com.quadevo.voxa.data.models.MarkResourceAsFinishedRequest
import com.quadevo.voxa.data.models.Visit
import com.quadevo.voxa.data.models.Visits
import com.quadevo.voxa.shared.utils.persistence.database.offlinemetadata.store.ContentItemRoomStore.SyncWithLocalMode
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

/**
 * My Library from the app's start: the root (started titles, the filter cards with their counts)
 * and the lists its cards open, with their tabs, sort, item menus and empty states.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = ApplicationClass::class, qualifiers = "w411dp-h891dp-xhdpi")
class MyLibraryTest {
    /**
     * Outer rule (order 0), applied around the Compose rule.
     */
    @get:Rule(order = 0)
    val stateWrites = StartedApp.applyingStateWrites()

    /**
     * Launches nothing; StartedApp.launch provides the activity whose Compose content it queries.
     */
    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @Before
    fun install() = StartedApp.install()

    @After
    fun tearDown() = StartedApp.close()

    /**
     * True when at least one node shows exactly this text; it never throws, so it can be polled.
     */
    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun openMyLibrary(): MainActivity {
        val activity = StartedApp.launch()
        // The tab is switched only once home is shown.
        waitFor("the home tab") { StartedApp.shownDestination(activity) == R.id.homeFragment }
        // Setting the selected item drives the bottom navigation as a tap would.
        activity.binding.mainBottomNav.selectedItemId = R.id.dest_nav_my_library_fragment
        // Both conditions are required, since the destination can change before its Compose
        // content is drawn.
        waitFor("My Library") { StartedApp.shownDestination(activity) == R.id.myLibraryRootFragment && shows("My Library") }
        return activity
    }

    /** The list view model of the screen shown on My Library's tab. */
    private fun shownList(activity: MainActivity) = (StartedApp.shownFragment(activity) as LibraryFragment<*>).getViewModel() as LibraryListViewModel

    /**
     * Empty while the list model is not a ContentItemListState, such as before it has loaded or
     * when it is empty.
     */
    private fun titles(activity: MainActivity) =
        (shownList(activity).contentListModel() as? ContentItemListState)?.items.orEmpty().map { it.contentItem.title }

    /** The root's card counts (null while the tab still shows another screen: navigation leads its fragments). */
    private fun counts(activity: MainActivity) = (shownList(activity) as? StartedLibraryViewModel)?.filters?.map { it.countState.value }

    /**
     * The wait needs both the items destination and a known title, so the list is loaded before
     * the test reads it.
     */
    private fun open(activity: MainActivity, card: String, title: String) {
        compose.onNodeWithText(card).performClick()
        waitFor("the $card list") { StartedApp.shownDestination(activity) == R.id.dest_nav_my_library_fragment_items && shows(title) }
    }

    /** What the user did elsewhere in the app (the player's visits, saves), through its ContentAPI. */
    private fun library(started: List<String> = emptyList(), saved: List<String> = emptyList(), finished: List<String> = emptyList()) =
        runBlocking {
            // The API is taken from the app's own ContentRepository in the global Koin context, so
            // the seeded data is what the screens will fetch.
            val api = GlobalContext.get().get<ContentRepository>().api
            // A visit carries a chapter id; only "101" and "102" have one, and any other id would
            // be sent with null.
            val chapters = mapOf("101" to 1001, "102" to 1011)
            // One visit per id, in list order, so the last id is the most recent. started =
            // ["102", "101"] sends 101 last, which is why "The Lighthouse Keeper" (101) comes
            // before "Small Magic" (102).
            started.forEach { api.sendVisits(Visits(listOf(Visit(startedAt = 0, remainedAt = 60, resourceId = it, chapterId = chapters[it])))) }
            // One favourite per id; the second argument of AddFavoriteRequest is null here.
            saved.forEach { api.addFavorite(AddFavoriteRequestWrapper(AddFavoriteRequest(it, null))) }
            finished.forEach { api.markResourceAsFinished(MarkResourceAsFinishedRequest(it)) }
        }

    @Test
    fun theRootsCardsOpenTheSavedDownloadedAndFinishedListsWithTabsAndSort() {
        StartedApp.signUpByEmail("lists@example.org")
        library(started = listOf("102", "101"), saved = listOf("103", "101"), finished = listOf("201"))
        // A downloaded audiobook, stored for offline use in the device's database.
        runBlocking {
            val item = GlobalContext.get().get<ContentRepository>().api.getContent("102")
            GlobalContext.get().get<OfflineMetadataRepository>().syncContentItem(item, SyncWithLocalMode.CREATE)
        }
        val activity = openMyLibrary()
        // The counts are in card order: Saved, Downloaded, Finished. Here 2 saved (103 and 101), 1
        // downloaded (102) and 1 finished (201).
        waitFor("the started titles and the counts") { titles(activity).size == 2 && counts(activity) == listOf(2, 1, 1) }
        // The started list (the root's own), most recent first, then by name from its sort menu.
        assertEquals(listOf("The Lighthouse Keeper", "Small Magic"), titles(activity))
        // The root's sort menu opens from its current label, "Most recent", and "Name" is picked
        // from it.
        compose.onNodeWithText("Most recent").performClick()
        compose.onNodeWithText("Name").performClick()
        waitFor("the started titles by name") { titles(activity) == listOf("Small Magic", "The Lighthouse Keeper") }

        open(activity, "Saved", "Orbit for Beginners")
        // Most recent first: the title visited last, then those never visited.
        assertEquals(listOf("The Lighthouse Keeper", "Orbit for Beginners"), titles(activity))
        // The opened list's sort sits behind a "Sort" icon rather than a label.
        compose.onNodeWithContentDescription("Sort").performClick()
        compose.onNodeWithText("Name").performClick()
        waitFor("the list by name") { titles(activity) == listOf("Orbit for Beginners", "The Lighthouse Keeper") }
        compose.onNodeWithText("Ebooks").performClick()
        // The type tabs filter the list; no saved title is an ebook, so the tab shows its empty
        // state.
        waitFor("no saved ebooks") { shows("Nothing saved yet") }
        compose.onNodeWithText("Audiobooks").performClick()
        // Both saved titles come back under Audiobooks.
        waitFor("the saved audiobooks") { titles(activity).size == 2 }

        // The back button returns to the root before each card is opened.
        compose.onNodeWithContentDescription("Back").performClick()
        waitFor("the root") { StartedApp.shownDestination(activity) == R.id.myLibraryRootFragment }
        open(activity, "Downloaded", "Small Magic")
        compose.onNodeWithContentDescription("Back").performClick()
        waitFor("the root") { StartedApp.shownDestination(activity) == R.id.myLibraryRootFragment }
        open(activity, "Finished", "The Quiet Harbour")
    }

    @Test
    fun theListsMenusSaveFinishAndRemoveTitlesAndTheRootsCountsFollow() {
        StartedApp.signUpByEmail("actions@example.org")
        library(started = listOf("101"))
        val activity = openMyLibrary()
        // Only a started title exists, so every card count is 0.
        waitFor("the started title") { shows("The Lighthouse Keeper") && counts(activity) == listOf(0, 0, 0) }

        // The card's own library button (ContentItemCard); the other actions are in its menu.
        compose.onNodeWithText("Add to library").performClick()
        waitFor("one saved") { counts(activity) == listOf(1, 0, 0) }
        compose.onNodeWithContentDescription("More").performClick()
        compose.onNodeWithText("Mark as finished").performClick()
        // Finishing raises the Finished count, giving (1, 0, 1).
        waitFor("one finished") { counts(activity) == listOf(1, 0, 1) }
        compose.onNodeWithContentDescription("More").performClick()
        compose.onNodeWithText("Remove from started").performClick()
        // Removing from started asks first, in a platform AlertDialog, which Robolectric's
        // ShadowAlertDialog exposes; its positive button confirms.
        waitFor("the confirmation") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("no started title") { shows("Nothing started yet") }

        open(activity, "Saved", "The Lighthouse Keeper")
        // The same library button now reads "In my library", and tapping it unsaves the title.
        compose.onNodeWithText("In my library").performClick()
        waitFor("nothing saved") { shows("Nothing saved yet") }
        compose.onNodeWithContentDescription("Back").performClick()
        // Back on the root, Saved falls to 0 while Finished keeps its 1.
        waitFor("the root's saved count") { StartedApp.shownDestination(activity) == R.id.myLibraryRootFragment && counts(activity) == listOf(0, 0, 1) }

        // Unmarking is the content page's action (its InvalidateContentUseCase): the open Finished
        // list drops the title, and the root's count follows.
        open(activity, "Finished", "The Lighthouse Keeper")
        // Launched in the activity's lifecycleScope and not awaited; the waits below observe its
        // effect on the open list.
        activity.lifecycleScope.launch { GlobalContext.get().get<InvalidateContentUseCase>().execute("101") }
        waitFor("nothing finished") { shows("Nothing finished yet") }
        compose.onNodeWithContentDescription("Back").performClick()
        // The root recounts to all zeros once the finished mark is gone.
        waitFor("the root's finished count") { StartedApp.shownDestination(activity) == R.id.myLibraryRootFragment && counts(activity) == listOf(0, 0, 0) }
    }

    @Test
    fun aNewUsersLibraryShowsTheEmptyStates() {
        StartedApp.signUpByEmail("empty-library@example.org")
        val activity = openMyLibrary()
        // A new user has nothing started and zero on every card.
        waitFor("the root's empty state and counts") { shows("Nothing started yet") && counts(activity) == listOf(0, 0, 0) }

        compose.onNodeWithText("Finished").performClick()
        // The Finished card opens the items list even when its count is 0.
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
