package com.quadevo.voxa.core

import android.app.Service
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.media3.exoplayer.offline.DownloadManager
import app.persistence.SharedPrefsPersistence
import app.ui.binding2.RecyclerListBinding
import app.ui.fragment.BaseFragment
import app.usecase.LoginUseCase
import app.usecase.SignUpUseCase
import com.quadevo.voxa.data.models.AuthRequest
import com.quadevo.voxa.data.models.SignUpRequest
import com.quadevo.voxa.data.models.UseCaseResult
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.media3.exoplayer.offline.DownloadService
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.api.TestAppGraph
import app.api.TestAppGraph.Companion.waitFor
import app.data.content.ContentRepository
import app.download.ExoDownloadTracker
import app.offline.OfflineMetadataRepository
import app.offline2.EbookDownloadManager
import app.contentpage.ContentPageFragment
import app.contentpage.ContentPageViewModel
import com.quadevo.voxa.core.contentPage.container.ContentPageContainerFragment
import com.quadevo.voxa.core.reader.offline.ReadiumDownloadHelper.DownloadScope
import com.quadevo.voxa.R
import com.quadevo.voxa.application.ApplicationClass
import com.quadevo.voxa.data.models.AddFavoriteRequest
import com.quadevo.voxa.data.models.AddFavoriteRequestWrapper
import com.quadevo.voxa.data.models.EbookOfflineMetadata
import com.quadevo.voxa.data.models.EntityId
import com.quadevo.voxa.shared.utils.persistence.database.offlinemetadata.store.ContentItemRoomStore.SyncWithLocalMode
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import java.util.concurrent.TimeUnit

/** Offline downloads from the app's start: My Library's items download, list and remove them. */
@RunWith(AndroidJUnit4::class)
@Config(application = ApplicationClass::class, qualifiers = "w411dp-h891dp-xhdpi", shadows = [WidevineStandIn::class])
class DownloadsTest {
    @get:Rule(order = 0)
    val stateWrites = StartedApp.applyingStateWrites()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private val services = mutableMapOf<String, ServiceController<out Service>>()

    @Before
    fun install() {
        StartedApp.install()
        StartedApp.online()
        // A phone online has a validated network, which media3's downloads wait for.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity.getNetworkCapabilities(connectivity.activeNetwork)).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }

    @After
    fun tearDown() {
        services.values.forEach { it.destroy() }
        // Its threads and network watch end as with the app's process (they would outlive the case).
        GlobalContext.getOrNull()?.getOrNull<DownloadManager>()?.release()
        StartedApp.close()
        // media3 keeps each download service's manager in a static map; the next case's app has its own.
        ReflectionHelpers.getStaticField<MutableMap<*, *>>(DownloadService::class.java, "downloadManagerHelpers").clear()
    }

    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /**
     * Starts the services the app asked Android to start, as Android would (Robolectric only
     * records the requests); true once none waits.
     */
    @Suppress("UNCHECKED_CAST")
    private fun startRequestedServices(): Boolean {
        val app = RuntimeEnvironment.getApplication()
        val intent = shadowOf(app).nextStartedService ?: return true
        services.getOrPut(intent.component!!.className) {
            Robolectric.buildService(Class.forName(intent.component!!.className) as Class<Service>, intent).create()
        }.withIntent(intent).startCommand(0, services.size)
        return false
    }

    private fun openMyLibrary(): MainActivity {
        val activity = StartedApp.launch()
        waitFor("the home tab") { StartedApp.shownDestination(activity) == R.id.homeFragment }
        activity.binding.mainBottomNav.selectedItemId = R.id.dest_nav_my_library_fragment
        waitFor("My Library") { StartedApp.shownDestination(activity) == R.id.myLibraryRootFragment && shows("My Library") }
        return activity
    }

    private fun open(activity: MainActivity, card: String, title: String) {
        compose.onNodeWithText(card).performClick()
        waitFor("the $card list") { StartedApp.shownDestination(activity) == R.id.dest_nav_my_library_fragment_items && shows(title) }
    }

    private fun menu(entry: String) {
        compose.onNodeWithContentDescription("More").performClick()
        compose.onNodeWithText(entry).performClick()
    }

    private fun findText(view: View, text: String): TextView? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    /** The profile tab's "Log out" row (the menu is longer than the screen: scrolled to it). */
    private fun logOutFromTheProfile() {
        val activity = StartedApp.launched!!.get()
        activity.binding.mainBottomNav.selectedItemId = R.id.dest_profile_graph
        waitFor("the profile tab") { StartedApp.shownDestination(activity) == R.id.myProfileFragment }
        val list = ((StartedApp.shownFragment(activity) as BaseFragment).binding as RecyclerListBinding).recyclerView
        val text = activity.getString(R.string.my_profile_logout)
        waitFor("the row $text") { findText(list, text) != null || false.also { list.scrollBy(0, 200) } }
        (findText(list, text)!!.parent as View).performClick()
        waitFor("the logout") { !SharedPrefsPersistence.isLoggedIn() }
    }

    private val tracker get() = GlobalContext.get().get<ExoDownloadTracker>()
    private val store get() = GlobalContext.get().get<OfflineMetadataRepository>()

    private fun stored(id: String) = runBlocking { store.getContentItem(EntityId(id, false)) }

    /**
     * A paying user downloads "Orbit for Beginners" from the item's menu in My Library's Saved list,
     * or [fromItsPage] from the download indicator on its page (a tap on the title opens it).
     */
    private fun downloadFromSaved(email: String, fromItsPage: Boolean = false): MainActivity {
        val activity = openSaved(email, "103", "Orbit for Beginners", fromItsPage)
        if (fromItsPage) compose.clickWhenShown("Download") else menu("Download")
        // Each chapter's licence comes from the stand-in's licence server, then ExoDownloadService
        // downloads its stream; the item and its chapters' licence ends land in the device's database.
        waitFor("both chapters downloaded") {
            startRequestedServices()
            stored("103")?.ownStreamUrls?.let { tracker.allStreamsDownloaded(it) } == true
        }
        return activity
    }

    /** A paying user's My Library Saved list holding title [id], or [itsPage] the title's page (a tap on it). */
    private fun openSaved(email: String, id: String, title: String, itsPage: Boolean): MainActivity {
        // Subscribed before signing in, so the stored profile carries the subscription from the start.
        StartedApp.signUpByEmail(email) { TestAppGraph.subscribe(email) }
        runBlocking { GlobalContext.get().get<ContentRepository>().api.addFavorite(AddFavoriteRequestWrapper(AddFavoriteRequest(id, null))) }
        val activity = openMyLibrary()
        open(activity, "Saved", title)
        if (itsPage) {
            compose.onNodeWithText(title).performClick()
            // A tap while the page still loads its item is dropped (the page's pending flag).
            waitFor("the page loaded") {
                val page = (StartedApp.shownFragment(activity) as? ContentPageContainerFragment)?.childFragmentManager?.fragments?.singleOrNull()
                ((page as? ContentPageFragment)?.baseViewModel as? ContentPageViewModel)?.let { it.loadingState.value == false && !it.isDownloadPending.get() } == true
            }
        }
        return activity
    }

    private fun indicatorDone() = compose.onAllNodesWithContentDescription("Download complete").fetchSemanticsNodes().isNotEmpty()

    @Test
    fun anAudiobookDownloadsFromTheIndicatorOnItsPage() {
        downloadFromSaved("page-download@example.org", fromItsPage = true)
        waitFor("the indicator done") { indicatorDone() }
    }

    /** The ebook's licence comes from the stand-in: its end is the download's; the file is kept where the reader opens it. */
    @Test
    fun aPayingUserDownloadsAnEbookFromItsPage() {
        openSaved("ebook-download@example.org", "201", "The Quiet Harbour", itsPage = true)
        compose.clickWhenShown("Download")
        waitFor("the ebook downloaded") { stored("201")?.ebookOfflineMetadata != null }
        waitFor("the indicator done") { indicatorDone() }
        val metadata = stored("201")!!.ebookOfflineMetadata!!
        val inThirtyDays = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30)
        assertTrue(metadata.licenseExpirationTimestamp in inThirtyDays - 60_000..inThirtyDays)
        assertTrue(GlobalContext.get().get<EbookDownloadManager>().getFile(metadata.resourceFileName, DownloadScope.OFFLINE).exists())
    }

    /**
     * An ebook bigger than the device's free space (its licence's size, set by the stand-in's test-only route) is not
     * downloaded; the failure is told, and the storage dialog's "Manage downloads" opens the Downloaded filter
     * (MainActivity.toggleDownloadedFilter), which lists what is on the device.
     */
    @Test
    fun anEbookTooBigForTheDeviceIsNotDownloaded() {
        TestAppGraph.standInPut("ebooks/202/size", "{\"length\": ${Long.MAX_VALUE / 2}}", 204)
        val activity = openSaved("storage@example.org", "202", "Stars in Numbers", itsPage = true)
        // What an earlier download left on the device.
        runBlocking { store.syncContentItem(GlobalContext.get().get<ContentRepository>().api.getContent("201").apply { ebookOfflineMetadata = EbookOfflineMetadata("licence-201", "201.epub", Long.MAX_VALUE) }, SyncWithLocalMode.CREATE) }
        compose.clickWhenShown("Download")
        waitFor("the failure told") { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.download_failed) }
        assertTrue(stored("202")?.ebookOfflineMetadata == null)
        waitFor("the storage dialog") { ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).title } == activity.getString(R.string.insufficient_storage_dialog_title) }
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the Downloaded list") { StartedApp.shownDestination(activity) == R.id.dest_nav_my_library_fragment_items && shows("The Quiet Harbour") }
    }

    @Test
    fun aPayingUserDownloadsAnAudiobookFromMyLibraryAndFindsItDownloaded() {
        val activity = downloadFromSaved("downloads@example.org")
        val inThirtyDays = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30)
        assertTrue(stored("103")!!.ownChapters!!.all { it.licenseExpirationTimestamp!! in inThirtyDays - 60_000..inThirtyDays })

        compose.onNodeWithContentDescription("Back").performClick()
        waitFor("the root") { StartedApp.shownDestination(activity) == R.id.myLibraryRootFragment }
        open(activity, "Downloaded", "Orbit for Beginners")
        compose.onNodeWithContentDescription("More").performClick()
        waitFor("the menu's removal") { shows("Remove download") }
    }

    @Test
    fun aDownloadRemovedFromItsMenuLeavesTheDownloadedListAfterTheConfirmation() {
        val activity = downloadFromSaved("removal@example.org")
        val streams = stored("103")!!.ownStreamUrls!!
        removeFromTheDownloadedList(activity, "Orbit for Beginners")
        waitFor("the streams and the item removed") {
            startRequestedServices()
            streams.all { tracker.getDownload(it) == null } && stored("103") == null
        }
        waitFor("no downloads") { shows("No downloads") }
    }

    /** Back to My Library, then [title]'s "Remove download" in the Downloaded list, confirmed. */
    private fun removeFromTheDownloadedList(activity: MainActivity, title: String) {
        compose.onNodeWithContentDescription("Back").performClick()
        waitFor("the root") { StartedApp.shownDestination(activity) == R.id.myLibraryRootFragment }
        open(activity, "Downloaded", title)
        menu("Remove download")
        waitFor("the confirmation") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /** The ebook's removal (EbookDownloadManager.deleteDownload, after the confirmation) deletes its file and its offline record. */
    @Test
    fun aDownloadedEbookRemovedFromItsMenuLeavesTheDevice() {
        val activity = openSaved("ebook-removal@example.org", "201", "The Quiet Harbour", itsPage = false)
        menu("Download")
        waitFor("the ebook downloaded") { stored("201")?.ebookOfflineMetadata != null }
        val file = GlobalContext.get().get<EbookDownloadManager>().getFile(stored("201")!!.ebookOfflineMetadata!!.resourceFileName, DownloadScope.OFFLINE)
        removeFromTheDownloadedList(activity, "The Quiet Harbour")
        waitFor("the file and the record removed") { !file.exists() && stored("201")?.ebookOfflineMetadata == null }
        waitFor("no downloads") { shows("No downloads") }
    }

    @Test
    fun loggingOutRemovesAllDownloads() {
        downloadFromSaved("logout-downloads@example.org")
        val index = GlobalContext.get().get<DownloadManager>().downloadIndex
        logOutFromTheProfile()
        waitFor("every download removed") {
            startRequestedServices()
            index.getDownloads().use { it.count == 0 } && stored("103") == null
        }
    }

    @Test
    fun expiredDownloadsAreRemovedWhenTheManagersStartAndTheOthersKept() {
        val koin = GlobalContext.get()
        val email = "expiry@example.org"
        val user = runBlocking { koin.get<SignUpUseCase>().execute(SignUpRequest(email, "Secret123!", false)) as UseCaseResult.Success }.data
        // What an earlier session left on the device, ended by a forced logout (which keeps the
        // downloads): two audiobooks and two ebooks, one of each with a licence that has ended since.
        koin.get<SharedPrefsPersistence>().put(user.id, "most_recent_force_logged_out_user_id")
        val now = System.currentTimeMillis()
        runBlocking {
            val api = koin.get<ContentRepository>().api
            for ((id, end) in listOf("101" to now - 1000, "102" to now + 86_400_000, "201" to now - 1000, "202" to now + 86_400_000)) {
                val item = api.getContent(id)
                if (item.chapterList == null) item.ebookOfflineMetadata = EbookOfflineMetadata("licence-$id", "$id.epub", end)
                store.syncContentItem(item, SyncWithLocalMode.CREATE)
                // As a chapter's download keeps its licence's end (OfflineDownloadManager.storeLicenseExpiration).
                item.chapterList?.chapters?.forEach { store.database.chapterDao().updateLicenseExpirationTimestamp(end, it.id) }
            }
        }
        // Signing in again starts the download managers (the sign-in keeps this user's downloads).
        runBlocking { check(koin.get<LoginUseCase>().execute(AuthRequest(email, "Secret123!")) is UseCaseResult.Success) }
        waitFor("the expired ones gone") { stored("101") == null && stored("201") == null }
        val activity = openMyLibrary()
        open(activity, "Downloaded", "Small Magic")
        waitFor("the others listed") { shows("Stars in Numbers") && !shows("The Lighthouse Keeper") && !shows("The Quiet Harbour") }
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
