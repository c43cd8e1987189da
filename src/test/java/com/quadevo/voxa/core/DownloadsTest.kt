package com.quadevo.voxa.core

import android.app.Service
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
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
import com.quadevo.voxa.R
import com.quadevo.voxa.application.ApplicationClass
import com.quadevo.voxa.data.models.AddFavoriteRequest
import com.quadevo.voxa.data.models.AddFavoriteRequestWrapper
import com.quadevo.voxa.data.models.EntityId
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

    @Test
    fun aPayingUserDownloadsAnAudiobookFromMyLibraryAndFindsItDownloaded() {
        StartedApp.signUpByEmail("downloads@example.org")
        TestAppGraph.subscribe("downloads@example.org")
        runBlocking { GlobalContext.get().get<ContentRepository>().api.addFavorite(AddFavoriteRequestWrapper(AddFavoriteRequest("103", null))) }
        val activity = openMyLibrary()
        open(activity, "Saved", "Orbit for Beginners")
        menu("Download")

        // Each chapter's licence comes from the stand-in's licence server, then ExoDownloadService
        // downloads its stream; the item and its chapters' licence ends land in the device's database.
        val tracker = GlobalContext.get().get<ExoDownloadTracker>()
        val store = GlobalContext.get().get<OfflineMetadataRepository>()
        waitFor("both chapters downloaded") {
            startRequestedServices()
            runBlocking { store.getContentItem(EntityId("103", false)) }?.ownStreamUrls?.let { tracker.allStreamsDownloaded(it) } == true
        }
        val stored = runBlocking { store.getContentItem(EntityId("103", false)) }!!
        val inThirtyDays = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30)
        assertTrue(stored.ownChapters!!.all { it.licenseExpirationTimestamp!! in inThirtyDays - 60_000..inThirtyDays })

        compose.onNodeWithContentDescription("Back").performClick()
        waitFor("the root") { StartedApp.shownDestination(activity) == R.id.myLibraryRootFragment }
        open(activity, "Downloaded", "Orbit for Beginners")
        compose.onNodeWithContentDescription("More").performClick()
        waitFor("the menu's removal") { shows("Remove download") }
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
